package storage

import android.content.SharedPreferences

/**
 * The app's key-value storage (SharedPreferences). One interface for every name the code uses
 * for it: storage.KvStorage, app.kvstore.KvStorage/KVStorage, KVStore and KeyValueStore.
 */
interface KvStorage {
    suspend fun putString(key: String, value: String?)

    suspend fun getString(key: String, default: String?): String?

    suspend fun getInt(key: String, default: Int): Int

    suspend fun getLong(key: String, default: Long): Long

    suspend fun getBoolean(key: String, default: Boolean): Boolean

    suspend fun putInt(key: String, value: Int)

    suspend fun edit(): SharedPreferences.Editor

    suspend fun put(key: String, value: Int) = putInt(key, value)

    suspend fun get(key: String, default: Int): Int = getInt(key, default)
}
