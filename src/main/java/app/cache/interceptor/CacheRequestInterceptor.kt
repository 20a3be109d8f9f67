/*
 * Before each request is sent, the cache key from the config is added as a query parameter. Cache
 * control is then chosen from the per-request CustomCacheControl flags and from whether the device
 * has a network connection.
 */
package app.cache.interceptor

import android.content.Context
import android.net.ConnectivityManager
import com.dravotec.huixue.library.data.net.interceptor.CustomCacheControl
import okhttp3.CacheControl
import okhttp3.Request

class CacheRequestInterceptor(customCacheConfig: CacheConfig) : BaseCacheInterceptor(customCacheConfig) {

  override fun applyCacheControl(request: Request, customCacheControl: CustomCacheControl): Request {
    val newUrl = request.url().newBuilder().apply {
      // config must be a CustomCacheConfig, or this cast throws; the key becomes part of the
      // request URL.
      addQueryParameter("customCacheKey", (config as CustomCacheConfig).cacheKey())
    }.build()
    return request.newBuilder().url(newUrl).apply {
      if (customCacheControl.forceNetwork) {
        cacheControl(CacheControl.FORCE_NETWORK)
      } else {
        val isConnected = (config as CustomCacheConfig).context.run {
          (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnectedOrConnecting ?: false
        }
        // forceNetwork takes priority. FORCE_CACHE applies only when the device is offline and
        // forceCacheWhenOffline is set; otherwise the request keeps its own cache control.
        if (!isConnected && customCacheControl.forceCacheWhenOffline) {
          cacheControl(CacheControl.FORCE_CACHE)
        }
      }
    }.build()
  }
}
