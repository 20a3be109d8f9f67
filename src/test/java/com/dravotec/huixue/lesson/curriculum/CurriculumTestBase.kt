package com.dravotec.huixue.lesson.curriculum

import android.support.v7.widget.RecyclerView
import android.view.MotionEvent
import android.view.View
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.allalix.calendar.CalendarUtils
import com.allalix.calendar.CalendarView
import com.allalix.calendar.MonthView
import com.allalix.calendar.YearMonthDay
import com.dravotec.huixue.AppTest
import com.dravotec.huixue.library.data.channel.api.entities.respond.TableLessonInfo
import com.dravotec.huixue.library.data.channel.cache.UserInfoCache
import com.dravotec.huixue.library.data.kodein.AppKodein
import com.github.salomonbrys.kodein.instance
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import kotlinx.android.synthetic.main.fragment_curriculum_huixue.*
import kotlinx.android.synthetic.main.view_calendar.view.*
import org.junit.Assert.assertEquals
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL

internal abstract class CurriculumTestBase : AppTest() {

    protected lateinit var fragment: CurriculumFragment
    protected val calendar: CalendarView get() = fragment.calendarView

    /** Runs the app to its main screen and waits for the curriculum tab (the first) to load its month. */
    protected fun openCurriculum(): CurriculumFragment {
        ARouter.openDebug()
        fragment = launchMain().supportFragmentManager.fragments.filterIsInstance<CurriculumFragment>().single()
        if (fragment.userInfoCache.isLoggedIn()) waitUntil { fragment.hasLessonsOfMonth(CalendarUtils.currentMonth()) }
        return fragment
    }

    /** The app asked for the screen of [path]: its activity started, or (no table knows it yet) ARouter's debug toast names it. */
    protected fun assertRouteAsked(path: String) {
        val started = nextStartedIntent()
        if (started == null) {
            assertEquals(path, ShadowToast.getTextOfLatestToast()?.let { Regex("Path = \\[(.*?)]").find(it)?.groupValues?.get(1) })
        } else {
            val route = ARouter.getInstance().build(path).also { LogisticsCenter.completion(it) }
            assertEquals(route.destination.name, started.component!!.className)
        }
    }

    /** What the stand-in server answers the signed-in user on [path]. */
    protected fun serverGet(path: String): JsonArray {
        val connection = URL(server.baseUrl + path).openConnection() as HttpURLConnection
        connection.setRequestProperty("userId", AppKodein.kodein.instance<UserInfoCache>().getId())
        return JsonParser.parseString(connection.inputStream.reader().readText()).asJsonObject.getAsJsonArray("data")
    }

    /** What the stand-in server's timetable holds for the signed-in user from [start] to [end]. */
    protected fun serverTimetable(start: Long, end: Long): Map<YearMonthDay, List<String>> =
            serverGet("lesson/timetable?start=$start&end=$end").map { it.asJsonObject }.associate { day ->
                CalendarUtils.dayOf(day.get("dateBeginTimestamp").asLong) to
                        day.getAsJsonArray("sessions").map { it.asJsonObject.get("mtgKey").asString }
            }

    protected fun selectedDay() = (fragment.presenter as CurriculumPresenter).selectedDay

    protected fun dayStart(day: YearMonthDay) = CalendarUtils.millisOf(day)

    /** The server's lessons (mtgKeys) of [day]. */
    protected fun serverDay(day: YearMonthDay) = serverTimetable(dayStart(day), dayStart(CalendarUtils.shiftDay(day, 1)) - 1)[day].orEmpty()

    /** Shows the day of the server's session [mtgKey] (from last month to the next) and gives its row. */
    protected fun showDayOf(mtgKey: String): Int {
        val month = CalendarUtils.currentMonth()
        val day = serverTimetable(dayStart(CalendarUtils.firstDayOf(CalendarUtils.monthAt(month, -1))),
                dayStart(CalendarUtils.lastDayOf(CalendarUtils.monthAt(month, 1))))
                .filterValues { mtgKey in it }.keys.first()
        fragment.changeDate(dayStart(day))
        waitUntil { shownLessons().any { it.mtgKey == mtgKey } }
        return shownLessons().indexOfFirst { it.mtgKey == mtgKey }
    }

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
    protected fun pullToRefresh() = pull(fragment.refreshLayout)

    protected fun <T> RecyclerView.row(position: Int, id: Int): T {
        idleFor(100)
        // lay the list out tall enough for every row to be bound
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 20000)
        @Suppress("UNCHECKED_CAST")
        return findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(id) as T
    }
}
