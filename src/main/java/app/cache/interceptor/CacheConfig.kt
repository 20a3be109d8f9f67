package app.cache.interceptor

import android.content.Context

/** What a cache interceptor is set up with. */
open class CacheConfig

/** The app's cache set-up: its context, and the key ([cacheKey]) that cached responses are kept under. */
class CustomCacheConfig(val context: Context, private val key: () -> String) : CacheConfig() {
    fun cacheKey() = key()
}
