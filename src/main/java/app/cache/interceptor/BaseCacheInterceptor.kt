/*
 * Hands requests whose Retrofit service method is annotated CustomCacheControl to the subclass's
 * applyCacheControl before proceeding; all other requests proceed unchanged.
 */
package app.cache.interceptor

import com.dravotec.huixue.library.data.net.interceptor.CustomCacheControl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import retrofit2.Invocation

/**
 * Rewrites the requests of service methods marked [CustomCacheControl]; other requests pass as
 * they are.
 */
abstract class BaseCacheInterceptor(val config: CacheConfig) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Requests not built by Retrofit carry no Invocation tag, and methods without the
        // annotation yield null, so both proceed untouched.
        val control = request.tag(Invocation::class.java)?.method()?.getAnnotation(CustomCacheControl::class.java)
        return chain.proceed(if (control == null) request else applyCacheControl(request, control))
    }

    abstract fun applyCacheControl(request: Request, customCacheControl: CustomCacheControl): Request
}
