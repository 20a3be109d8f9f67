/*
 * Builds the Retrofit behind every API service. Its OkHttp client runs two interceptors in order.
 * The first adds a userId header while the user is logged in and, on a 401 for a logged-in user,
 * posts AccessInvalidEvent. The second applies the per-user cache rules. A 10 MB disk cache sits
 * under cacheDir/http.
 */
package com.dravotec.huixue.library.data.net.core

import android.content.Context
import app.cache.interceptor.CacheRequestInterceptor
import app.cache.interceptor.CustomCacheConfig
import com.dravotec.huixue.library.data.channel.cache.UserInfoCache
import com.dravotec.huixue.library.data.kodein.AppKodein
import com.dravotec.huixue.library.data.net.env.EnvSettings
import com.dravotec.huixue.library.utils.rxbus.RxBus
import com.dravotec.huixue.library.utils.rxbus.event.AccessInvalidEvent
import com.github.salomonbrys.kodein.instance
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/** The one HTTP client: signs requests with the user's id; a refused user asks for login again. */
object ApiClient {

    const val HTTP_UNAUTHORIZED = 401

    /**
     * AppModule calls this once, through its Retrofit singleton.
     */
    fun retrofit(users: UserInfoCache): Retrofit {
        // Context comes from AppKodein, so the module must already be loaded.
        val context = AppKodein.kodein.instance<Context>()
        val client = OkHttpClient.Builder()
                .addInterceptor { chain ->
                    val request = chain.request().newBuilder()
                    // Login state is checked on each request, so login and logout take effect
                    // without rebuilding the client.
                    if (users.isLoggedIn()) request.header("userId", users.getId())
                    chain.proceed(request.build()).also {
                        // the bus's listeners show dialogs: they hear of it on the main thread
                        if (it.code() == HTTP_UNAUTHORIZED && users.isLoggedIn())
                            // The response is returned unchanged, and the event is only queued.
                            AndroidSchedulers.mainThread().scheduleDirect { RxBus.post(AccessInvalidEvent()) }
                    }
                }
                // the response cache: requests of methods marked CustomCacheControl, kept per user
                .addInterceptor(CacheRequestInterceptor(CustomCacheConfig(context, users::getId)))
                .cache(Cache(File(context.cacheDir, "http"), 10L * 1024 * 1024))
                .build()
        // baseUrl is read once here, so a later change to the pref does not reach an already built
        // Retrofit.
        return Retrofit.Builder()
                .baseUrl(EnvSettings.baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
    }
}
