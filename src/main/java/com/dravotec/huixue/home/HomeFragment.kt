/*
 * Drives the home screen. On activity creation it wires up grade selection, shortcut buttons, the
 * banner, a tabbed pager of study lists and pull-to-refresh, then asks the presenter for the
 * nearest pending session and posts a refresh event for the current tab. The presenter answers
 * through setRecentPendingCourse and goLiveCourse. The refresh spinner stops only after both the
 * session result and a HomeFinishRefreshEvent have arrived. While a session time range is set, a
 * Handler loop re-evaluates the session card every 30 seconds; pausing, hiding and each refresh
 * cancel that loop.
 */
package com.dravotec.huixue.home

import android.os.Bundle
import android.os.Handler
import android.support.constraint.Group
import android.support.design.widget.AppBarLayout
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.view.ViewPager
import android.support.v4.widget.SwipeRefreshLayout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.dravotec.huixue.library.common.rx.addTo
import com.dravotec.huixue.library.extensions.onClick
import com.dravotec.huixue.library.extensions.safeDismiss
import com.dravotec.huixue.R
import com.dravotec.huixue.lesson.chooselessons.lessonlist.HomeStudyFragment
import com.dravotec.huixue.lesson.course.HomeCourseDetailActivity
import com.dravotec.huixue.home.teacherPublicity.TeacherPublicityActivity
import com.dravotec.huixue.library.base.mvp.BaseFragment
import com.dravotec.huixue.library.base.mvp.Presenter
import com.dravotec.huixue.library.data.channel.api.entities.Grade
import com.dravotec.huixue.library.data.channel.api.entities.respond.ClosestSession
import com.dravotec.huixue.library.data.channel.api.entities.respond.LiveParams
import com.dravotec.huixue.library.data.channel.cache.UserInfoCache
import com.dravotec.huixue.library.data.kodein.AppKodein
import com.dravotec.huixue.library.router.CloundClassProvider
import com.dravotec.huixue.library.router.CloudClassListener
import com.dravotec.huixue.library.util.DateFormatter
import com.dravotec.huixue.library.glide.RoundedCornersTransformation
import com.dravotec.huixue.library.utils.kefu.KefuHelper
import com.dravotec.huixue.library.utils.rxbus.RxBus
import com.dravotec.huixue.library.utils.rxbus.event.HomeFinishRefreshEvent
import com.dravotec.huixue.library.utils.rxbus.event.HomeRefreshEvent
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.github.salomonbrys.kodein.instance
import com.dravotec.huixue.library.common.rx.subscribeBy
import com.dravotec.huixue.library.glide.GlideApp
import com.allalix.yxdnaui.TabLayout
import java.util.Calendar
import java.util.Date
import org.jetbrains.anko.runOnUiThread

class HomeFragment : BaseFragment(), HomeView {

    companion object {
        fun newInstance() = HomeFragment()
    }

    /**
     * Index 0 becomes true when the session result is delivered and index 1 when a
     * HomeFinishRefreshEvent arrives. refreshHome(false) resets both flags before fetching again.
     */
    private val refreshState by lazy { arrayOf(false, false) }//home子接口完成情况
    private lateinit var pagerAdapter: HomeViewPagerAdapter
    /**
     * Start and end millis of the displayed session. Null makes refreshRunnable stop rescheduling
     * and makes taps on the class button do nothing.
     */
    private var courseTimeRange: LongRange? = null//当前需要显示的时间段

    /**
     * Kept in sync by the page listener so that refreshCurrentCourseList can look up the selected
     * tab's int.
     */
    private var vpCurrentPosition = 0 //ViewPager当前下标
    private var isFirstLoad = true
    /**
     * Built on first use. The callback updates the grade label, stores the grade in UserDomain,
     * posts a refresh for the current tab with hasDelay true and then dismisses the popup.
     */
    private val gradeSecPop: PopupWindow by lazy {
        HomeSelectGradePop(requireContext()) {
            requireView().findViewById<TextView>(R.id.homeGradeTv).setText(it.text)
            //更改 年级
            UserDomain.setGrade(it)
            //刷新首页数据
            refreshCurrentCourseList(true)
            gradeSecPop.safeDismiss()
        }
    }

    /**
     * Resolves the cloud class provider through ARouter and enters the room with the session's
     * parameters. Its callbacks are moved to the UI thread with runOnUiThread, and context?. skips
     * them once the fragment is detached. Both outcomes dismiss the progress dialog.
     */
    override fun goLiveCourse(liveParams: LiveParams) {
        ARouter.getInstance()
            .navigation(CloundClassProvider::class.java)
            .enterLiveClass(
                liveParams.param.roomId, liveParams.param.userId, "talker", liveParams.param.viewerName,
                liveParams.param.viewerToken, liveParams.courseId, liveParams.mtgKey, requireContext(),
                object : CloudClassListener {
                    override fun onFailure(code: Int, msg: String) {
                        context?.runOnUiThread {
                            this@HomeFragment.toast(msg)
                            this@HomeFragment.dismissProgress()
                        }
                    }

                    override fun onSuccess() {
                        context?.runOnUiThread {
                            this@HomeFragment.toast("进入课堂成功！")
                            this@HomeFragment.dismissProgress()
                        }
                    }
                })
    }

    /**
     * presenter must be assigned here first, because refreshHome casts it to HomePresenter.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        presenter = HomePresenter(this)
        //选择年级
        requireView().findViewById<TextView>(R.id.homeGradeTv).onClick {
            gradeSecPop.showAsDropDown(requireView().findViewById<LinearLayout>(R.id.homeTopTitle))
        }

        //获取年级设置
        val userSp = AppKodein.kodein.instance<UserInfoCache>()
        // Matches the stored grade value against the enum. If nothing matches, CHU_ZHONG is used.
        val grade = Grade.values().firstOrNull { it.value == userSp.getGrade() }
        UserDomain.setGrade(grade ?: Grade.CHU_ZHONG)
        //在线客服
        requireView().findViewById<TextView>(R.id.onlineServiceTv).onClick {
            // Opens the support chat with the user's phone number and nickname.
            KefuHelper.openChat(requireContext(), "", userSp.getPhoneNumber(), userSp.getNickName())
        }
        //设备检测
        requireView().findViewById<TextView>(R.id.deviceTestingTv).onClick {
            ARouter.getInstance()
                .build("/hx_cloundclass/deviceCheckActivity")
                .navigation()
        }
        //家教介绍
        requireView().findViewById<TextView>(R.id.teacherPubTv).onClick {
            TeacherPublicityActivity.Companion.launch(requireContext())
        }

        //加载banner
        GlideApp.with(this)
            .load(R.drawable.home_banner)
            .transform(RoundedCornersTransformation(requireContext(), 8f, 15))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(requireView().findViewById<ImageView>(R.id.homeBanner))
        //初始化viewpager
        HomeViewPagerAdapter(childFragmentManager).also {
            requireView().findViewById<ViewPager>(R.id.homeViewPager).adapter = it
        }.let {
            pagerAdapter = it
        }
        requireView().findViewById<ViewPager>(R.id.homeViewPager).addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                vpCurrentPosition = position
            }
        })
        // Tab labels come from the adapter's getPageTitle.
        requireView().findViewById<TabLayout>(R.id.homeTabLayout).setupWithViewPager(requireView().findViewById<ViewPager>(R.id.homeViewPager))
        //刷新子界面通知
        RxBus.toFlowable(HomeFinishRefreshEvent::class.java)
            .subscribeBy {
                refreshState[1] = true
                finishRefresh()
            }
            .addTo(this)

        val refreshView = requireView().findViewById<SwipeRefreshLayout>(R.id.homeRefreshView)
        refreshView.setColorSchemeColors(*refreshView.getResources().getIntArray(R.array.education_swipe_colors))
        refreshView.setOnRefreshListener { refreshHome(false) }


        // Pull-to-refresh is enabled only while the app bar is fully expanded (offset 0), so
        // dragging the collapsing header cannot start a refresh.
        requireView().findViewById<AppBarLayout>(R.id.homeAppBarLayout).addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
                requireView().findViewById<SwipeRefreshLayout>(R.id.homeRefreshView).isEnabled = verticalOffset == 0
            })
        // 更新子 刷新数据
        refreshHome(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_home, container, false)

    /**
     * The session half is marked done whether or not a session exists. Pending ticks are cancelled
     * before the card is rebuilt. Passing true to setCourseGroupVisible hides the card, for
     * example when the session has already ended.
     */
    override fun setRecentPendingCourse(closestSession: ClosestSession?) {
        refreshState[0] = true
        finishRefresh()
        setCourseGroupVisible(closestSession == null)
        refreshHandler.removeCallbacksAndMessages(null)
        if (null == closestSession) {
            courseTimeRange = null
        } else {
            if (closestSession.currentSessionEndTime < System.currentTimeMillis()) {//过期
                setCourseGroupVisible(true)
                return
            }
            val start = Date(closestSession.currentSessionStartTime)
            val end = Date(closestSession.currentSessionEndTime)
            requireView().findViewById<TextView>(R.id.homeClassTitleTv).text = closestSession.name
            val sessionNo = closestSession.currentSessionNo
            val startDate = DateFormatter.format(start, "")
            val endDate = DateFormatter.format(end, "")
            val startTime = DateFormatter.format(start, "")
            val endTime = DateFormatter.format(end, "")
            // Concatenates the session number with the formatted start and end dates and times.
            requireView().findViewById<TextView>(R.id.homeClassTimeTv).text = "" + sessionNo + "" + startDate + "-" + endDate + "" + startTime + "-" + endTime
            // For example, a session from 10:00 to 11:00 gives a range that includes both ends in
            // millis.
            courseTimeRange = LongRange(closestSession.currentSessionStartTime, closestSession.currentSessionEndTime)

            //上课
            requireView().findViewById<View>(R.id.homeGotoClassBg).onClick {
                val time = courseTimeRange ?: return@onClick
                // With a start at 10:00, taps before 9:50 show the toast. From 9:50 on, the tap
                // requests live params, which leads to goLiveCourse.
                if (System.currentTimeMillis() < time.first - 10 * 60 * 1000) {//开课前10分钟起才能进入课堂
                    toast("课程未到开始时间，还不能进行上课哦~")
                } else {
                    (presenter as HomePresenter).getLiveParams(closestSession.id, closestSession.mtgKey)
                }
            }
            // post runs the first check right away, and the runnable then reschedules itself.
            refreshHandler.post(refreshRunnable)
        }
    }

    /**
     * A no-argument Handler binds to the Looper of the thread that first reads this property.
     */
    private val refreshHandler: Handler by lazy {
        Handler()
    }
    /**
     * Each run updates the session state and re-posts itself 30 s later. The loop ends when
     * courseTimeRange is null or when removeCallbacksAndMessages(null) clears the queue.
     */
    private val refreshRunnable by lazy {
        object : Runnable {
            override fun run() {
                courseTimeRange ?: return
                refreshCourseTime()
                refreshHandler.postDelayed(this, 30 * 1000L)
            }
        }
    }

    /**
     * true sets the group to GONE; false makes it VISIBLE.
     */
    private fun setCourseGroupVisible(isGone: Boolean) {
        requireView().findViewById<Group>(R.id.homeCourseGroup).visibility = if (isGone) View.GONE else View.VISIBLE
    }

    /**
     * Now inside the range (both ends included) or before its start only updates the label. After
     * the end, the range is cleared, the loop is cancelled and the card is hidden.
     */
    private fun refreshCourseTime() {
        val range = courseTimeRange ?: return
        val now = System.currentTimeMillis()

        val stateTv = requireView().findViewById<TextView>(R.id.homeClassStateTv)
        when {
            now in range -> stateTv.text = ""
            now < range.first -> stateTv.text = ""
            else -> {
                //课程已结束
                courseTimeRange = null
                refreshHandler.removeCallbacksAndMessages(null)
                setCourseGroupVisible(true)
            }
        }
    }

    /**
     * Stops the spinner only when both flags in refreshState are true.
     */
    private fun finishRefresh() {
        if (refreshState.filter { it == true }.size == 2) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.homeRefreshView).setRefreshing(false)
        }
    }

    override lateinit var presenter: Presenter

    /**
     * Clears the stored grade before the view is torn down.
     */
    override fun onDestroyView() {
        UserDomain.removeGrade()
        super.onDestroyView()
    }

    /**
     * Showing the fragment again re-renders the header and resumes the countdown without fetching
     * data.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) { // 切出时停止刷新
            refreshHandler.removeCallbacksAndMessages(null)
        } else { //切入后刷新页面
            refreshHome(true)
        }
    }

    override fun onPause() {
        super.onPause()
        refreshHandler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        refreshHome(true)
    }

    /**
     * With hasDelay true, it refreshes the header and restarts the countdown if a range exists.
     * With false, it resets refreshState, fetches the session and posts a tab refresh. Clearing
     * the handler first keeps two loops from running at once.
     */
    private fun refreshHome(hasDelay: Boolean) {
        refreshHandler.removeCallbacksAndMessages(null)
        (presenter as HomePresenter).also {
            requireView().findViewById<TextView>(R.id.homeGradeTv).text = it.getGradeText()
            // The buckets are 5–10, 11–12, 13–17, and 0–4 or 18–23. HOUR_OF_DAY is always 0–23, so
            // else is never reached. A non-empty greeting is put in front of the user's name.
            requireView().findViewById<TextView>(R.id.homeTitleTv).text = Calendar.getInstance().get(Calendar.HOUR_OF_DAY).let { hour ->
                val greeting = when (hour) {
                    in 5..10 -> ""
                    in 11..12 -> ""
                    in 13..17 -> ""
                    in 0..4, in 18..23 -> ""
                    else -> ""
                }
                if (greeting.isEmpty()) it.userSp.getName() else greeting + "" + it.userSp.getName()
            }
            if (hasDelay) {
                if (courseTimeRange != null) {
                    refreshHandler.post(refreshRunnable)
                }
            } else {//拉取数据
                refreshState.fill(false)
                it.getRecentPendingCourse()
                refreshCurrentCourseList()
            }
        }
    }

    /**
     * 刷新首页内容 hasDelay 是否需要延迟
     */
    fun refreshCurrentCourseList(hasDelay: Boolean = false) {
        // Sends the selected tab's int and hasDelay to HomeRefreshEvent subscribers.
        RxBus.post(HomeRefreshEvent(pagerAdapter.title[vpCurrentPosition].second, hasDelay))
    }

    /**
     * 首页界面adapter
     */
    inner class HomeViewPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
        //加载所有tab title
        val title by lazy {
            // Each pair is a tab title and the int handed to HomeStudyFragment and
            // HomeRefreshEvent. The list order sets the tab positions, with 11 tabs in all.
            arrayListOf("" to 101, "" to 2, "" to 3, "" to 1,
                    "" to 4, "" to 5, "" to 6, "" to 8,
                    "" to 9, "" to 7, "" to 10)
        }

        /**
         * Each page gets its tab's int and a callback that opens course detail with the value the
         * page passes to it.
         */
        override fun getItem(position: Int) =
                    HomeStudyFragment.newInstanceWithCallback(title[position].second) { HomeCourseDetailActivity.start(requireContext(), it) }

        override fun getPageTitle(position: Int) = title[position].first
        override fun getCount() = title.size
    }
}
