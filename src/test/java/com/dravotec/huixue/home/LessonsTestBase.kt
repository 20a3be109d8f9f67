package com.dravotec.huixue.home

import android.app.Activity
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.dravotec.huixue.AppTest
import com.dravotec.huixue.R
import com.dravotec.huixue.mine.MineFragment
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast

/** Hosts the learn screen, which nothing in the app shows, as the main screen hosts its tabs. */
internal class LessonsHost : AppCompatActivity() {
    lateinit var fragment: Fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = CONTAINER })
        fragment = make()
        supportFragmentManager.beginTransaction().add(CONTAINER, fragment).commitNow()
    }

    companion object {
        const val CONTAINER = 0x0c0ffe1
        var make: () -> Fragment = { com.dravotec.huixue.learn.LearnFragment.newInstance() }
    }
}

internal abstract class LessonsTestBase : AppTest() {

    /** The app's lessons tab, opened from its main screen. */
    protected fun lessonsTab(): HomeFragment = launchMain().tab(R.id.tab_recent_and_existing_lessons)
            .supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()

    /** Opens the screen that the Mine tab's entry [id] leads to. */
    protected fun <T : Activity> fromMine(id: Int): T {
        val main = launchMain().tab(R.id.tab_mine)
        main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single().requireView().findViewById<View>(id).performClick()
        return nextActivity()
    }

    /** Shows [make]'s fragment in a host activity, as the app's main screen would. */
    @Suppress("UNCHECKED_CAST")
    protected fun <T : Fragment> host(make: () -> T): T {
        ARouter.openDebug()
        LessonsHost.make = make
        return Robolectric.buildActivity(LessonsHost::class.java).setup().get().fragment as T
    }

    /** Lays out the list at a phone's size with row [position] on screen, which binds it. */
    protected fun RecyclerView.show(position: Int) {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        scrollToPosition(position)
        idleFor(100)
    }

    /** Row [position]'s whole view. */
    protected fun RecyclerView.item(position: Int): View {
        show(position)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Row [position]'s view [id]. */
    protected fun <T : View> RecyclerView.row(position: Int, id: Int): T {
        show(position)
        return findViewHolderForAdapterPosition(position)!!.itemView.findViewById(id)
    }

    protected fun View.text() = (this as TextView).text.toString()

    protected fun toast(): String? = ShadowToast.getTextOfLatestToast()


    /** The class of the next activity the app asked to start. */
    protected fun started(): String? = nextStartedIntent()?.component?.className

    protected fun rows(name: String) = server.array(name).map { it.asJsonObject }
}
