package com.dravotec.huixue.lesson.playback

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.dravotec.huixue.AppTest
import com.dravotec.huixue.library.data.kodein.AppKodein
import com.dravotec.huixue.library.data.repositories.LessonDataSource
import com.github.salomonbrys.kodein.instance
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

/** Replay tests: the network the device is on, the server's lessons, and opening a screen by intent. */
abstract class PlaybackTestBase : AppTest() {

    protected val lessons: LessonDataSource get() = AppKodein.kodein.instance()

    /** Puts the device on a network of [type] (ConnectivityManager.TYPE_*), or on none. */
    protected fun network(type: Int?) {
        val manager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(manager).setActiveNetworkInfo(type?.let {
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, it, 0, true, NetworkInfo.State.CONNECTED)
        })
    }

    protected fun <T : Activity> open(type: Class<T>, intent: Intent): T =
            Robolectric.buildActivity(type, intent.setClass(app, type)).setup().get()
}
