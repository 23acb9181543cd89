package cache

import app.TimeRecorderApp

/**
 * The app's cache: what the app keeps in its cache directory. clear() empties it, as the app does
 * on every start.
 */
class CacheManager private constructor() {

    fun clear() {
        TimeRecorderApp.instance?.cacheDir?.listFiles()?.forEach { it.deleteRecursively() }
    }

    companion object {
        private val instance = CacheManager()

        fun getInstance(): CacheManager = instance
    }
}
