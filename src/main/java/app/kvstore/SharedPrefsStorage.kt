/*
 * Stores and reads key-value pairs in the app-private SharedPreferences file named
 * "SharedPreferences", looking up the Context through Koin each time prefs is read. Most accessors
 * switch to Dispatchers.IO with withContext before touching prefs; getInt goes through withIo
 * instead.
 */
package app.kvstore

import android.content.Context
import android.content.SharedPreferences

import app.withIo

import storage.KvStorage

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

object SharedPrefsStorage : KvStorage, KoinComponent {
  /**
   * The preferences of the Context that Koin holds now, so Koin must already hold one.
   */
  val prefs: SharedPreferences
    get() = context.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE)

  override suspend fun putString(key: String, value: String?) = withContext(Dispatchers.IO) {
    // apply() saves in the background without waiting for the disk, and a null value removes the
    // key.
    prefs.edit().also { it.putString(key, value) }.apply()
  }

  override suspend fun getString(key: String, default: String?) = withContext(Dispatchers.IO) {
    prefs.getString(key, default)
  }

  override suspend fun getInt(key: String, default: Int): Int =
    withIo { prefs.getInt(key, default) }

  override suspend fun getLong(key: String, default: Long) = withContext(Dispatchers.IO) {
    prefs.getLong(key, default)
  }

  override suspend fun getBoolean(key: String, default: Boolean) = withContext(Dispatchers.IO) {
    prefs.getBoolean(key, default)
  }

  override suspend fun putInt(key: String, value: Int) = withContext(Dispatchers.IO) {
    prefs.edit().also { it.putInt(key, value) }.apply()
  }

  /**
   * Changes on the returned editor are kept only once the caller calls apply() or commit().
   */
  override suspend fun edit(): SharedPreferences.Editor = withContext(Dispatchers.IO) {
    prefs.edit()
  }

  /**
   * Koin's get() throws if no Context is registered.
   */
  val context: Context
    get() = getKoin().get()
}
