/*
 * Checks that a service method marked to force the cache when offline answers from the cache of
 * the user who made the request. One online call reaches the fake server. An offline repeat for
 * the same user returns the same body with no new hit. For another user it fails with 504 without
 * reaching the server.
 */
package app.cache.interceptor

import android.content.Context
import android.net.ConnectivityManager
import com.dravotec.huixue.AppTest
import com.dravotec.huixue.library.data.kodein.AppKodein
import com.dravotec.huixue.library.data.net.interceptor.CustomCacheControl
import com.github.salomonbrys.kodein.instance
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.GET

class CacheRequestInterceptorTest : AppTest() {

    /** A service method marked as the app's services would mark one. */
    interface CountService {
        @CustomCacheControl(forceCacheWhenOffline = true)
        @GET("kit/count")
        fun count(): Call<ResponseBody>
    }

    @Test
    fun offlineAnswersComeFromTheUsersOwnCache() {
        var hits = 0
        server.route("GET", "/kit/count") { ++hits }
        val service = AppKodein.kodein.instance<Retrofit>().create(CountService::class.java)
        signIn("13800000001")
        val online = service.count().execute().body()!!.string()
        // With no active network, code reading ConnectivityManager sees the device as offline.
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        assertEquals(online, service.count().execute().body()!!.string())
        assertEquals(1, hits)
        signIn("13800000002")
        // 504 is OkHttp's answer to a request forced from cache that finds no cached entry.
        assertEquals(504, service.count().execute().code())
        assertEquals(1, hits)
    }
}
