/*
 * Shows a calendar of the user's lessons with a list for the selected day, and from there starts
 * live classes, reports and the change-password reminder. A CurriculumPresenter is created only
 * after login, in setupLoggedInView, and from then on is driven by calendar callbacks and
 * pull-to-refresh. It sends results back through addLessonsOfMonth, showLessons and showEmptyView.
 * Month data is kept in lessonsByMonth, which feeds both the per-day calendar labels and
 * getLessonsAt. While the fragment is resumed and logged in, a main-thread handler redraws the
 * list every 30 seconds, and injector.isHiXuePackage picks the layout and status-bar style.
 */
package com.dravotec.huixue.lesson.curriculum

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.design.widget.AppBarLayout
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.alibaba.android.arouter.launcher.ARouter
import com.dravotec.huixue.lesson.historylessons.reportpage.ReportPageActivity
import com.dravotec.huixue.library.base.mvp.BaseFragment
import com.dravotec.huixue.library.data.channel.api.entities.respond.LiveParams
import com.dravotec.huixue.library.data.channel.api.entities.respond.ReplayParams
import com.dravotec.huixue.library.data.channel.api.entities.respond.TableLessonInfo
import com.dravotec.huixue.library.router.CloundClassProvider
import com.dravotec.huixue.library.router.LessonProvider
import com.dravotec.huixue.library.utils.rxbus.event.CommonFragmentEvent
import com.dravotec.huixue.library.utils.rxbus.event.CourseIdEvent
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.github.salomonbrys.kodein.instance
import com.dravotec.huixue.library.common.rx.subscribeNext
import com.allalix.calendar.YearMonth
import com.allalix.calendar.YearMonthDay
import com.dravotec.huixue.library.extensions.toYearMonth
import com.dravotec.huixue.library.extensions.today
import com.dravotec.huixue.library.dialog.DialogHolder
import com.dravotec.huixue.library.permission.PermissionRequest
import com.dravotec.huixue.library.delegate.refresh.RefreshDelegate
import com.dravotec.huixue.library.common.rx.bindLifecycle
import com.dravotec.huixue.library.extensions.buildText
import com.dravotec.huixue.library.extensions.color
import com.dravotec.huixue.library.extensions.setFullScreen
import com.dravotec.huixue.library.extensions.setStatusBarDarkFont
import com.dravotec.huixue.library.extensions.setStatusBarTransparent
import com.dravotec.huixue.R
import com.dravotec.huixue.library.router.CloudClassListener
import com.dravotec.huixue.library.data.Injector
import com.dravotec.huixue.library.data.channel.cache.UserInfoCache
import com.dravotec.huixue.library.data.kodein.AppKodein
import com.dravotec.huixue.library.utils.rxbus.RxBus
import com.dravotec.huixue.library.delegate.refresh.SwipeRefreshDelegate
import com.dravotec.huixue.library.dialog.createDialog
import com.dravotec.huixue.library.dialog.showDialog
import kotlinx.android.synthetic.main.fragment_curriculum_huixue.*

internal class CurriculumFragment : BaseFragment(), CurriculumView, LessonCalendar {
    // Holds members shared by all instances of the fragment rather than by one.
    companion object {

        /**
         * gotoCoursePlayBack forwards to this hook, which does nothing until other code assigns a
         * handler.
         */
        var gotoPlayBack: (params: ReplayParams) -> Unit = {}

        fun newInstance() : CurriculumFragment {
            return CurriculumFragment()
        }
    }

    // Set in onActivityCreated, and switched on or off by login state, app bar offset and calendar
    // page state.
    override lateinit var refreshDelegate: RefreshDelegate

    private lateinit var curriculumAdapter : BaseQuickAdapter<TableLessonInfo, BaseViewHolder>

    // Looks up the month first and then the day, so it returns null for any day whose month has
    // not been cached yet.
    override fun getLessonsAt(yearMonthDay: YearMonthDay): List<TableLessonInfo>? {
        return lessonsByMonth[yearMonthDay.toYearMonth()]?.get(yearMonthDay)
    }

    private lateinit var emptyView: View
    // Assigned in setupLoggedInView and updated on month changes and in addLessonsOfMonth;
    // pull-to-refresh reloads this month.
    private lateinit var currentYearMonth : YearMonth
    // Absolute app bar offset, where 0 means fully expanded; pull-to-refresh is allowed only at 0.
    private var appBarOffset: Int = 0
    // Becomes true once setupLoggedInView has run, so onResume does that setup at most once, and
    // the refresh runnable keeps rescheduling itself only while it is true.
    private var isLogined = false
    // Shows progress, then enters through one of two provider calls. serviceProvider 10 uses
    // enterCloudClass with room, customer and password fields, and any other value uses
    // enterLiveClass with viewer credentials. Both paths dismiss the progress in their callbacks.
    override fun goLiveCourse(liveParams: LiveParams) {
        showProgress("正在进入课堂")
        if (liveParams.serviceProvider == 10) {
            val cloudClassProvider = ARouter.getInstance().navigation(CloundClassProvider::class.java)
            cloudClassProvider.enterCloudClass(requireContext(), liveParams.param.roomId, liveParams.param.customerId,
                    "talker", liveParams.param.nickname, liveParams.param.password, liveParams.courseId, liveParams.mtgKey,
                    object : CloudClassListener {
                        // Unlike LiveCourseCallback, this listener calls toast and dismissProgress
                        // directly, without switching to the UI thread.
                        override fun onSuccess() {
                            toast("进入课堂成功~")

                            dismissProgress()
                        }

                        override fun onFailure(code: Int, msg: String) {
                            toast(msg)
                            dismissProgress()
                        }

                    })
        } else{
            ARouter.getInstance().navigation(CloundClassProvider::class.java).enterLiveClass(liveParams.param.roomId, liveParams.param.userId, "talker",
                    liveParams.param.viewerName, liveParams.param.viewerToken, liveParams.courseId, liveParams.mtgKey,
                    requireContext(), LiveCourseCallback(this))
        }
    }

    // Built on the first needChangePassword call that finds an attached activity, then reused.
    private var changePasswordDialog: DialogHolder? = null

    // Creates the non-cancelable reminder once and then shows it only if it is not already
    // showing, so repeated calls never stack dialogs.
    override fun needChangePassword() {
        if (changePasswordDialog == null) {
            changePasswordDialog =
                    activity?.run {
                        this.createDialog {
                            setCancelable(false)
                            setDialogTitle("温馨提示")
                            setContent("你已超过3个月未修改密码了，密码强度较弱，快去修改密码吧!")
                            setNegativeButton("我知道了")
                            setPositiveButton("修改密码") {
                                // The package decides the target: a route to an activity, or a
                                // fragment taken from the router and posted on RxBus for a host to
                                // display.
                                if(injector.isHiXuePackage){
                                    if (activity != null) {
                                        ARouter.getInstance().build("/hx_user/changePasswordActivity")?.navigation()
                                    }
                                } else {
                                    val changePasswordFragment = ARouter.getInstance().build("/hx_user/changePasswordFragment").navigation()
                                    // If the router returns anything other than a Fragment,
                                    // nothing is posted.
                                    if (changePasswordFragment is Fragment) {
                                        RxBus.post(CommonFragmentEvent(changePasswordFragment, "ChangePasswordFragment"))
                                    }
                                }

                            }
                        }
                    }

        }
        changePasswordDialog?.run {
            if (!dialog.isShowing) {
                showDialog(dialog)
            }
        }
    }

    internal val userInfoCache: UserInfoCache = AppKodein.kodein.instance()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_curriculum_huixue, container, false)
    }

    // Reapplies full-screen and status-bar settings each time the fragment is shown again; hiding
    // it changes nothing.
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if(!hidden){
            if(injector.isHiXuePackage){
                requireActivity().setFullScreen(false)
                requireActivity().setStatusBarTransparent()
            }else{
                requireActivity().setFullScreen(true)
                requireActivity().setStatusBarTransparent()
                requireActivity().setStatusBarDarkFont(true)

            }
        }
    }

    // Acts only while logged in. It restarts the 30-second redraw after clearing pending posts, so
    // just one loop runs. It also does the logged-in setup if login happened after the view was
    // built, and it always asks the presenter to refresh.
    override fun onResume() {
        super.onResume()
        if (userInfoCache.isLoggedIn()){
            handler.run {
                removeCallbacksAndMessages(null)
                post(refreshRunnable)
            }
            // Covers a login that finished while the fragment was away. The view was built in the
            // logged-out state, so setup runs here and today becomes the selected day.
            if (!isLogined){
                setupLoggedInView()
                (presenter as CurriculumPresenter).run {
                    val now = today()
                    selectedDay = now
                    loadDayLessons(now)
                }
            }
            (presenter as CurriculumPresenter).refresh()
        }
    }

    // Applies the screen style for the package, wires the refresh and click handlers, and then
    // builds either the logged-in view or the login prompt.
    @SuppressLint("InflateParams")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if(injector.isHiXuePackage){
            requireActivity().setFullScreen(false)
            requireActivity().setStatusBarTransparent()
            requireActivity().setStatusBarDarkFont(false)
        }else{
            requireActivity().setFullScreen(true)
            requireActivity().setStatusBarTransparent()
            requireActivity().setStatusBarDarkFont(true)
            // Outside the HiXue package, the header and title bar are hidden.
            headview.visibility = View.GONE
            titlelayout.visibility = View.GONE
            status_bar_view.setType(0)

        }
        if(injector.isHiXuePackage){
            calendarView.setInitExpend(false)
        }else{
            calendarView.setCanExpend(false)
        }

        // Forces a reload of the shown month; it uses presenter and currentYearMonth, which exist
        // only after setupLoggedInView.
        refreshLayout.setOnRefreshListener {
            presenter.loadMonthLessons(currentYearMonth, true)
        }
        refreshDelegate = SwipeRefreshDelegate(refreshLayout)

        emptyView = LayoutInflater.from(requireContext()).inflate(R.layout.view_empty_lesson,null)
        historyLesson.setOnClickListener(ClickHandler(0,this))
        if (userInfoCache.isLoggedIn()){
            setupLoggedInView()
            (presenter as CurriculumPresenter).refresh()
        } else {
            recyclerView.visibility = View.GONE
            loginview.visibility = View.VISIBLE
            // While logged out, refresh stays off, so the listener above cannot reach the
            // unassigned presenter.
            refreshDelegate.enableRefresh(false)
            tologinTv.setOnClickListener { ARouter.getInstance().build("/hx_user/phoneUserActivity").navigation() }
        }
        gotoToday.setOnClickListener(ClickHandler(1, this))
        // The today button is wired for every package but shown only in the HiXue package.
        if(!injector.isHiXuePackage){
            gotoToday.visibility = View.GONE
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops the periodic list redraw; onResume starts it again.
        handler.removeCallbacksAndMessages(null)
    }

    // Turns each day's lesson list into a calendar label: an empty list gives an empty string, and
    // a list of three gives "3节".
    internal fun addDayInfos(month: YearMonth, lessons: Map<YearMonthDay, List<TableLessonInfo>>) {
        val dayInfos = lessons.mapValues {
            entry ->
            if (entry.value.isEmpty())
                ""
            else {
                "${entry.value.size}节"
            }
        }
        calendarView.setDayInfos(month, dayInfos)
    }

    // Switches to the logged-in layout, creates the presenter, and registers the calendar, app
    // bar, list and RxBus listeners. It must run before any presenter call, and isLogined stops
    // onResume from repeating it after onActivityCreated has run it.
    private fun setupLoggedInView() {
        recyclerView.visibility = View.VISIBLE
        loginview.visibility = View.GONE
        refreshDelegate.enableRefresh(true)
        presenter = CurriculumPresenter(this)
        currentYearMonth = calendarView.currentYearMonth
        calendarView.onMonthChanged = {
            currentYearMonth = it
            presenter.loadMonthLessons(it, false)
        }
        calendarView.onSelectedDayChanged = {
            (presenter as CurriculumPresenter).run {
                selectedDay = it
                loadDayLessons(it)
            }
        }
        // Pull-to-refresh is allowed only while the app bar is fully expanded, at offset 0.
        appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBar, offset ->
            appBarOffset = Math.abs(offset)
            refreshDelegate.enableRefresh(offset == 0)
        })
        // Refresh comes back only when the calendar reports page state 0 and the app bar is
        // expanded; any other state disables it.
        calendarView.onPageStateChangeListener = {

            refreshDelegate.enableRefresh(appBarOffset == 0 && it == 0)
        }
        calendarView.run {
            onClickNextListener = {
            }
            onClickPrevListener = {
            }
        }
        recyclerView.run{
            layoutManager = LinearLayoutManager(context)
            curriculumAdapter = CurriculumAdapter()
            curriculumAdapter.bindToRecyclerView(recyclerView)
            // The pressed button's tag picks the action. Tag 1 only shows a not-started toast, tag
            // 4 opens the lesson through the LessonProvider route, and tags 2 or 3 first request
            // camera, audio, storage and phone-state permissions. Any other tag does nothing.
            curriculumAdapter.setOnItemChildClickListener { adapter, view, position ->
                val item = curriculumAdapter.getItem(position)
                if (item!=null){
                    when(view.id){
                        R.id.lessonXiaoBanBtn, R.id.lessonOne2OneBtn ->{
                            val tag = view.tag
                            if (tag == 1){
                                Toast.makeText(this@CurriculumFragment.context,"课程还未开始哦~",Toast.LENGTH_SHORT).show()
                            }else if(tag==4){
                                val courseId = item.courseId
                                val mtgKey = item.mtgKey
                                ARouter.getInstance().build("/hx_lesson/lessonProvider").navigation()
                                        .run {
                                            (this as LessonProvider).openLesson(this@CurriculumFragment, requireContext(),courseId,mtgKey)
                                        }
                            }else if (tag ==3 || tag ==2){
                                PermissionRequest.with(requireActivity()).request(
                                        Manifest.permission.CAMERA,
                                        Manifest.permission.RECORD_AUDIO,
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_PHONE_STATE
                                ).apply {
                                    isForced = true
                                    // The clicked lesson goes to PermissionCallback, which handles
                                    // the permission result for that lesson.
                                    callback = PermissionCallback(this@CurriculumFragment,item)
                                }.start()
                            }
                        }
                    }
                }
            }
        }
            // Months cached before this setup are pushed to the calendar again, so their day
            // labels appear.
            lessonsByMonth.forEach {
                addDayInfos(it.key, it.value)

            }
        // Posted to the calendar's queue, so it selects the current time on a later main-thread
        // pass rather than immediately.
        changeDate(System.currentTimeMillis())
        isLogined = true
        // On a course id event, keeps the last matching lesson of the listed day, or a blank
        // TableLessonInfo if none matches. In the HiXue package, a goodType 1002 lesson whose
        // session has ended opens ReportPageActivity with its details. The subscription is bound
        // to the fragment lifecycle.
        RxBus.toObservable(CourseIdEvent::class.java).subscribeNext{
            if (currentLessonData.isNotEmpty()) {
                var result = TableLessonInfo()
                for (tableLessonInfo in currentLessonData) {
                    if (tableLessonInfo.courseId == it.courseId) {
                        result = tableLessonInfo
                    }
                }
                if (injector.isHiXuePackage) {
                    if (result.goodType == 1002) {
                        // The difference is negative once the end time has passed: an end of 1000
                        // ms with now at 1500 ms gives -500.
                        if (result.currentSessionEndTime - System.currentTimeMillis() < 0) {
                            val studyReport = Bundle()
                            studyReport.putString("courseId", result.courseId)
                            studyReport.putString("courseName", result.courseName)
                            studyReport.putString("teacherName", result.teacherName)
                            studyReport.putBoolean("studentReport", false)
                            studyReport.putLong(
                                    "currentSessionStartTime",
                                    result.currentSessionStartTime
                            )
                            studyReport.putLong(
                                    "currentSessionEndTime",
                                    result.currentSessionEndTime
                            )

                            val intent = Intent(context, ReportPageActivity::class.java)
                            intent.putExtra("lessonInfo", studyReport)
                            startActivity(intent)
                        }
                    }
                }
            }
        }.bindLifecycle(this)
    }

    // Filled only by addLessonsOfMonth, where entries are replaced and never removed, so
    // hasLessonsOfMonth stays true for a month once it has arrived.
    private val lessonsByMonth = HashMap<YearMonth, Map<YearMonthDay, List<TableLessonInfo>>>()
    override fun hasLessonsOfMonth(yearMonth: YearMonth) : Boolean{
        return lessonsByMonth.contains(yearMonth)
    }

    // Lessons of the currently listed day; showEmptyView clears it, and the CourseIdEvent handler
    // searches it.
    private var currentLessonData: List<TableLessonInfo> = emptyList()
    // Caches the month, makes it the month that pull-to-refresh reloads, and refreshes its
    // calendar labels.
    override fun addLessonsOfMonth(yearMonth: YearMonth, dailyLessons: Map<YearMonthDay, List<TableLessonInfo>>) {
        lessonsByMonth[yearMonth] = dailyLessons
        currentYearMonth=yearMonth
        addDayInfos(yearMonth, dailyLessons)

    }

    // Resets the header and list to zero lessons and lets the adapter show the inflated empty
    // view.
    override fun showEmptyView() {
        currentLessonData = emptyList()
        dailyLessonTv.text = "今日 0 节课"
        curriculumAdapter.setEmptyView(emptyView)
      curriculumAdapter.setNewData(emptyList())
    }

    // Sets the header, for example "共 5 节 完成 2 节" with the total in color r25, then replaces the
    // list and currentLessonData with the day's lessons.
    @SuppressLint("SetTextI18n")
    override fun showLessons(date: YearMonthDay, lessons: List<TableLessonInfo>, finishedLessons: Int) {
        dailyLessonTv?.run {
            text = buildText {
                append("共 ")
                appendStyled(this@CurriculumFragment.color(R.color.r25)) {
                    append("${lessons.size}")
                }
                append(" 节 完成 $finishedLessons 节")
            }
        }
        currentLessonData = lessons
        curriculumAdapter.setNewData(lessons)
    }

    internal val injector: Injector = AppKodein.kodein.instance()

    // Bound to the main looper, so the redraw runnable always runs on the UI thread.
    private val handler = Handler(Looper.getMainLooper())

    // Redraws every row and reschedules itself every 30 000 ms while isLogined is true; once
    // isLogined is false, it stops without rescheduling.
    private val refreshRunnable: Runnable = object : Runnable {
        override fun run() {
            if (isLogined){
                curriculumAdapter.run {
                    notifyDataSetChanged()
                }
                handler.postDelayed(this, 30*1000)
            }
        }
    }


    // Assigned in setupLoggedInView; reading it before that throws
    // UninitializedPropertyAccessException.
    override lateinit var presenter: CurriculumPresenterContract
    // Passes replay parameters to the shared companion hook.
    override fun gotoCoursePlayBack(params: ReplayParams) {
        gotoPlayBack(params)
    }

    fun changeDate(millis :Long) {
        calendarView.post {
            calendarView.setCurrentDate(millis)
        }
    }

    override fun gotoToday() {
        calendarView.setToday()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
