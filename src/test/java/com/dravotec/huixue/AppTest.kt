package com.dravotec.huixue

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.support.v4.widget.SwipeRefreshLayout
import com.dravotec.huixue.library.data.channel.api.entities.request.LoginParam
import com.dravotec.huixue.library.data.channel.api.entities.respond.LoginData
import com.dravotec.huixue.library.data.channel.api.entities.respond.UserBasicInfoData
import com.dravotec.huixue.library.data.channel.cache.SpSource
import com.dravotec.huixue.library.data.channel.cache.UserInfoCache
import com.dravotec.huixue.library.data.kodein.AppKodein
import com.dravotec.huixue.library.data.net.env.EnvSettings
import com.github.salomonbrys.kodein.instance
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import stubserver.StubServer

/** Runs the app under Robolectric against a fresh stand-in server, which its API setting points at. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    protected lateinit var server: StubServer
    protected val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() {
        server = StubServer().start()
        AppKodein.kodein.instance<SpSource>().yxSp.putString(EnvSettings.KEY_API_BASE_URL, server.baseUrl)
    }

    /** The test's requests answer in this test, not in the next one. */
    @After
    fun stopServer() {
        settle()
        server.stop()
    }

    /**
     * Lets every request in flight answer, and its answer reach the screen. A request starts a
     * moment after it is made (on an io thread), so none must run for ten checks in a row.
     */
    protected fun settle() {
        val http = AppKodein.kodein.instance<Retrofit>().callFactory() as OkHttpClient
        var quiet = 0
        waitUntil { if (http.dispatcher().runningCallsCount() == 0) quiet++ else quiet = 0; quiet >= 10 }
        idleFor(100)
    }

    /** The stand-in server answers [method] [path] only after [ms] milliseconds, as a slow network would. */
    protected fun slow(method: String, path: String, ms: Long) {
        @Suppress("UNCHECKED_CAST")
        val routes = StubServer::class.java.getDeclaredField("routes").apply { isAccessible = true }.get(server) as Map<String, (stubserver.Call) -> Any?>
        val answer = routes.getValue("$method $path")
        server.route(method, path) { Thread.sleep(ms); answer(it) }
    }

    /** Pulls [layout] down: its listener runs, as when the user lets go of a swipe. */
    protected fun pull(layout: SwipeRefreshLayout) {
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    /** Runs the app from its launcher on a later run: the 2 s splash, then the main screen. */
    protected fun launchMain(): MainActivity {
        AppKodein.kodein.instance<SpSource>().yxSp.putBoolean("is_first_enter", false)
        Robolectric.buildActivity(LauncherActivity::class.java).setup()
        idleFor(2000)
        return nextActivity()
    }

    /** Taps one of the main screen's tabs, as a person would: not within half a second of another tap. */
    protected fun MainActivity.tab(id: Int): MainActivity = apply {
        idleFor(500)
        findViewById<android.view.View>(id)!!.performClick()
        idleFor(100)
    }

    /** Starts the test as the seeded user [phone], signed in on an earlier run, without its login screen. */
    protected fun signIn(phone: String = "13800000001") {
        val user = server.array("users").map { it.asJsonObject }.first { it.get("phone").asString == phone }
        AppKodein.kodein.instance<UserInfoCache>().saveLoginInfo(
                LoginParam(username = phone, password = user.get("password").asString),
                LoginData(user.get("id").asString),
                UserBasicInfoData(name = user.get("name").asString, grade = user.get("grade").asInt))
    }

    /** Lets the main thread run, and time pass, until [condition] holds: requests answer off it. */
    protected fun waitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
    }

    /** Moves the main thread's clock on, running what falls due. */
    protected fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS)

    /** The next screen the app asked to open, passing over the system's permission prompts. */
    protected fun nextStartedIntent(): Intent? {
        var intent = shadowOf(app).nextStartedActivity
        while (intent != null && intent.component == null) intent = shadowOf(app).nextStartedActivity
        return intent
    }

    /** Builds and resumes the next activity that the app asked to start. */
    @Suppress("UNCHECKED_CAST")
    protected fun <T : Activity> nextActivity(): T {
        val intent = nextStartedIntent()
        assertNotNull("no activity was started", intent)
        val type = Class.forName(intent!!.component!!.className) as Class<T>
        return Robolectric.buildActivity(type, intent).setup().get()
    }
}
