package com.dravotec.huixue.library.data.net.interceptor

/**
 * Put on a Retrofit service method: how its requests use the HTTP cache. [forceNetwork] skips the
 * cache; [forceCacheWhenOffline] answers from the cache only while the device has no network.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class CustomCacheControl(val forceNetwork: Boolean = false, val forceCacheWhenOffline: Boolean = false)
