package com.dravotec.huixue.lesson.curriculum

import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.RecyclerView
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.allalix.calendar.CalendarUtils
import com.allalix.calendar.CalendarView
import com.allalix.calendar.MonthView
import com.allalix.calendar.YearMonthDay
import com.dravotec.huixue.AppTest
import com.dravotec.huixue.library.data.channel.api.entities.respond.TableLessonInfo
import com.google.gson.JsonParser
import kotlinx.android.synthetic.main.fragment_curriculum_huixue.*
import kotlinx.android.synthetic.main.view_calendar.view.*
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL

/** Hosts the curriculum tab as the main screen does (until the main screen is in the build). */
internal class CurriculumHost : AppCompatActivity() {
    lateinit var fragment: CurriculumFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = CONTAINER })
        fragment = CurriculumFragment.newInstance()
        supportFragmentManager.beginTransaction().add(CONTAINER, fragment).commitNow()
    }

    companion object { const val CONTAINER = 0x0c0ffee }
}

internal abstract class CurriculumTestBase : AppTest() {

    protected lateinit var fragment: CurriculumFragment
    protected val calendar: CalendarView get() = fragment.calendarView

    protected lateinit var host: ActivityController<CurriculumHost>

    /** Opens the curriculum tab and waits for its calendar's month to load. */
    protected fun openCurriculum(): CurriculumFragment {
        ARouter.openDebug()
        host = Robolectric.buildActivity(CurriculumHost::class.java).setup()
        fragment = host.get().fragment
        if (fragment.userInfoCache.isLoggedIn()) waitUntil { fragment.hasLessonsOfMonth(CalendarUtils.currentMonth()) }
        return fragment
    }

    /** The route the app last asked ARouter for that no table knows (ARouter's debug toast names it). */
    protected fun lostRoute(): String? = ShadowToast.getTextOfLatestToast()?.let { Regex("Path = \\[(.*?)]").find(it)?.groupValues?.get(1) }

    /** What the stand-in server's timetable holds for the signed-in user from [start] to [end]. */
    protected fun serverTimetable(start: Long, end: Long): Map<YearMonthDay, List<String>> {
        val connection = URL(server.baseUrl + "lesson/timetable?start=$start&end=$end").openConnection() as HttpURLConnection
        connection.setRequestProperty("userId", fragment.userInfoCache.getId())
        val json = JsonParser.parseString(connection.inputStream.reader().readText()).asJsonObject
        return json.getAsJsonArray("data").map { it.asJsonObject }.associate { day ->
            CalendarUtils.dayOf(day.get("dateBeginTimestamp").asLong) to
                    day.getAsJsonArray("sessions").map { it.asJsonObject.get("mtgKey").asString }
        }
    }

    protected fun selectedDay() = (fragment.presenter as CurriculumPresenter).selectedDay

    protected fun dayStart(day: YearMonthDay) = CalendarUtils.millisOf(day)

    /** The server's lessons (mtgKeys) of [day]. */
    protected fun serverDay(day: YearMonthDay) = serverTimetable(dayStart(day), dayStart(CalendarUtils.shiftDay(day, 1)) - 1)[day].orEmpty()

    /** The lessons the day list shows. */
    protected fun shownLessons(): List<TableLessonInfo> {
        idleFor(100)
        @Suppress("UNCHECKED_CAST")
        return (fragment.recyclerView.adapter as CurriculumAdapter).data
    }

    /** Taps [day] on the month page on screen. */
    protected fun tapDay(day: YearMonthDay) {
        val page = calendar.getMonthView(calendar.monthViewPager.currentItem) as MonthView
        val row = page.dayArrays.indexOfFirst { it.contains(day) }
        val column = page.dayArrays[row].indexOf(day)
        val x = (column + 0.5f) * page.width / 7
        val y = (row + 0.5f) * page.height / page.dayArrays.size
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            page.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, x, y, 0))
        }
        idleFor(100)
    }

    /** Pulls the list down: what SwipeRefreshLayout does when the user lets go. */
    protected fun pullToRefresh() {
        val field = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (field.get(fragment.refreshLayout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    protected fun <T> RecyclerView.row(position: Int, id: Int): T {
        idleFor(100)
        // lay the list out tall enough for every row to be bound
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 20000)
        @Suppress("UNCHECKED_CAST")
        return findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(id) as T
    }
}
