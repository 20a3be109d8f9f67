package com.dravotec.huixue

import android.app.Activity
import android.support.v4.app.FragmentActivity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import org.junit.Test
import org.robolectric.Robolectric

/**
 * The README's start command (`mvn -q test -Dtest=StartApp`), not a test: runs the app from
 * LauncherActivity against the stand-in server, on a first run, through the guide and the login
 * screen to the main screen and its three tabs, and prints what each screen shows.
 */
class StartApp : AppTest() {

    @Test
    fun start() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        show(launcher)
        idleFor(2000)
        val guide = nextActivity<Activity>()
        show(guide)
        guide.findViewById<View>(R.id.startButton)!!.performClick()

        val login = nextActivity<Activity>()
        show(login)
        login.findViewById<EditText>(R.id.usernameEt)!!.setText("13800000001")
        login.findViewById<EditText>(R.id.passwordEt)!!.setText("Abc12345")
        login.findViewById<View>(R.id.privacyImg)!!.performClick()
        login.findViewById<View>(R.id.loginTv)!!.performClick()
        println("(logged in as 13800000001)")

        waitUntil { login.isFinishing }
        val main = nextActivity<MainActivity>()
        for (tab in listOf(R.id.tab_curriculum, R.id.tab_recent_and_existing_lessons, R.id.tab_mine)) {
            idleFor(500)
            main.findViewById<View>(tab)!!.performClick()
            waitUntil(3000) { true }
            idleFor(1000)
            show(main)
        }
    }

    private fun show(activity: Activity) {
        idleFor(300)
        println("\n=== ${activity.javaClass.simpleName}")
        if (activity is FragmentActivity) {
            val fragments = activity.supportFragmentManager.fragments.filter { it.isVisible }.map { it.javaClass.simpleName }
            println("fragments: $fragments")
        }
        dump(activity.window.decorView, "")
    }

    /** Each shown view that has an id or text: its id name, its class, its text. */
    private fun dump(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        val id = if (view.id > 0) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() }
        var next = indent
        if (id != null || text != null) {
            println("$indent${id ?: "-"} (${view.javaClass.simpleName})${text?.let { ": $it" } ?: ""}")
            next = "$indent  "
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) dump(view.getChildAt(i), next)
    }
}
