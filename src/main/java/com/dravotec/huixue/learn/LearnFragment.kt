/*
 * Runs the learn screen: a card for the closest upcoming session, a paged list of history lessons
 * that can be filtered by subject, pull-to-refresh, and entry into live classes or playback. All
 * setup happens in onActivityCreated, which wires the header listeners, builds the refresh
 * delegate and empty view, creates LearnPresenter, attaches the adapter and subject popup, and
 * then starts the first load. Requests go to the presenter, and results come back through the
 * LearnView callbacks showClosestSession, showEmptyClosest and goLiveCourse. presenter, adapter
 * and refreshDelegate are lateinit, so they must be assigned before any load or callback touches
 * them.
 */
package com.dravotec.huixue.learn

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import com.dravotec.huixue.library.util.CourseFormatter.goodTypeText
import com.dravotec.huixue.library.extensions.onClick
import com.dravotec.huixue.library.extensions.bindLessonInfo
import com.dravotec.huixue.R
import com.dravotec.huixue.library.base.mvp.BaseFragment
import com.dravotec.huixue.library.router.CloudClassListener
import com.dravotec.huixue.library.data.channel.api.entities.Subject
import com.dravotec.huixue.library.data.channel.api.entities.respond.ClosestSession
import com.dravotec.huixue.library.data.channel.api.entities.respond.Lesson
import com.dravotec.huixue.library.data.channel.api.entities.respond.LiveParams
import com.dravotec.huixue.library.data.channel.cache.UserInfoCache
import com.dravotec.huixue.library.data.kodein.AppKodein
import com.dravotec.huixue.library.delegate.refresh.SwipeRefreshDelegate
import com.dravotec.huixue.library.popup.SubjectPopup
import com.dravotec.huixue.library.router.CloundClassProvider
import com.dravotec.huixue.library.router.LessonProvider
import com.dravotec.huixue.library.utils.kefu.KefuHelper
import com.dravotec.huixue.library.utils.rxbus.RxBus
import com.dravotec.huixue.library.utils.rxbus.event.EmptyClosestEvent
import com.dravotec.huixue.library.util.DateFormatter
import com.dravotec.huixue.library.widget.emptyError.EmptyErrorPageBuilder
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.github.salomonbrys.kodein.instance
import com.dravotec.huixue.library.widget.emptyError.DefaultViewDelegate
import com.dravotec.huixue.library.delegate.refresh.RefreshDelegate

import java.util.Date

import kotlinx.android.synthetic.main.activity_learn.*

import org.jetbrains.anko.runOnUiThread

class LearnFragment : BaseFragment(), LearnView {

    companion object {
        fun newInstance() = LearnFragment()
    }

    /**
     * Exposed through LearnView so the presenter can fill and page the list. It is assigned only
     * in onActivityCreated.
     */
    override lateinit var adapter: BaseQuickAdapter<Lesson, *>

    override lateinit var defaultViewDelegate: DefaultViewDelegate

    /**
     * Stays null until onActivityCreated builds the popup, which is why the subject click handler
     * checks for null.
     */
    private var subjectPop: SubjectPopup? = null
    /**
     * Filled in onActivityCreated with an empty first entry followed by ten Subject labels, eleven
     * items in all.
     */
    private val subjectNames = arrayListOf<String>()

    private var verticalOffset = 0
    /**
     * Last offset reported by the AppBarLayout. It is 0 when the header is fully expanded and goes
     * negative as it collapses, down to -totalScrollRange.
     */
    private var appbarOffset = 0

    /**
     * Start and end times in milliseconds of the session shown on the card. setClosestInfo sets it
     * from the latest ClosestSession.
     */
    private var sessionRange: LongRange? = null

    override lateinit var presenter: LearnPresenterBase

    override lateinit var refreshDelegate: RefreshDelegate

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.activity_learn, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Stores the offset and re-evaluates pull-to-refresh on every header move. The second
        // listener reads appbarOffset instead of its own offset argument, so it relies on this one
        // having already stored the value.
        appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, offset ->
            appbarOffset = offset
            changeRefreshEnable()
        })
        // With a totalScrollRange of 300, an offset of -300 gives 300 >= 300, so the top icon is
        // visible. An offset of -120 gives 120 < 300, so it is hidden.
        appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { layout, _ ->
            // Show the top customer-service icon once the header is fully collapsed
            kefuTopIv.visibility = if (-appbarOffset >= layout.totalScrollRange) View.VISIBLE else View.GONE
        })
        kefuIv.onClick { openKefu() }
        kefuTopIv.onClick { openKefu() }
        curriculumView.onClick { ARouter.getInstance().build("/hx_lesson/curriculumActivity").navigation() }

        // Pull to Refresh
        val refreshLayout = refreshLayout
        // A pull reloads both the history list and the closest-session card, not just the list.
        refreshLayout.setOnRefreshListener {
            refreshLayout.isRefreshing = true
            loadClosestSessions()
        }
        // changeRefreshEnable toggles the swipe gesture through this delegate rather than touching
        // the layout directly.
        refreshDelegate = SwipeRefreshDelegate(refreshLayout)

        // Default View
        defaultViewDelegate = EmptyErrorPageBuilder(requireContext())
            .setEmptyHint("暂时没有课程哦~")
            .setEmptyImg(R.drawable.empty_img)
            .setClickListener { loadClosestSessions() }
            .build()

        // Presenter
        presenter = LearnPresenter(this)

        // List
        lessonListRv.layoutManager = LinearLayoutManager(requireContext())
        val listAdapter = LessonAdapter()
        // The cast assumes the object built by EmptyErrorPageBuilder is a View. The adapter shows
        // it whenever the list has no items.
        listAdapter.setEmptyView(defaultViewDelegate as View)
        // Paging goes through loadHistoryLesson, while a refresh restarts the list through
        // refreshHistoryLessons in loadClosestSessions.
        listAdapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            presenter.loadHistoryLesson()
        }, lessonListRv)
        lessonListRv.adapter = listAdapter
        // Clicks on child views inside a row are routed to onChildClick with the adapter position.
        listAdapter.setOnItemChildClickListener { _, view, position ->
            onChildClick(view, position)
        }

        // Adapter
        this@LearnFragment.adapter = listAdapter

        subjectNames.add("")
        subjectNames.add(Subject.CHINESE.text)
        subjectNames.add(Subject.MATHEMATICS.text)
        subjectNames.add(Subject.ENGLISH.text)
        subjectNames.add(Subject.PHYSICS.text)
        subjectNames.add(Subject.CHEMISTRY.text)
        subjectNames.add(Subject.BIOLOGY.text)
        subjectNames.add(Subject.POLITICS.text)
        subjectNames.add(Subject.HISTORY.text)
        subjectNames.add(Subject.GEOGRAPHY.text)
        subjectNames.add(Subject.OTHER.text)


        // The items are also pushed into the popup's listAdapter and notified, so the list has
        // rows before the popup is first shown. Selection and dismissal are handed to
        // SubjectSelectListener and SubjectDismissListener.
        val popup = SubjectPopup(requireActivity())
        popup.items = subjectNames
        popup.listAdapter!!.items = popup.items
        popup.listAdapter!!.notifyDataSetChanged()
        popup.onItemSelected = SubjectSelectListener(popup, this)
        popup.onDismiss = SubjectDismissListener(this)
        popup.popupWindow!!.isOutsideTouchable = true
        popup.popupWindow!!.isFocusable = true
        subjectPop = popup
        // The popup is shown only when it has items, and its window is created lazily if it is
        // missing. Width and height are set on every show before it drops down under
        // historyLayout. The arrow is switched to the up drawable even when the popup does not
        // open.
        subjectTv.onClick {
            val subjectPopup = subjectPop
            if (null != subjectPopup) {
                val layout = historyLayout
                val items = subjectPopup.items
                if (items != null && !items.isEmpty()) {
                    if (subjectPopup.popupWindow == null) {
                        subjectPopup.createPopup()
                    }
                    subjectPopup.popupWindow!!.width = WindowManager.LayoutParams.MATCH_PARENT
                    subjectPopup.popupWindow!!.height = WindowManager.LayoutParams.WRAP_CONTENT
                    subjectPopup.popupWindow!!.showAsDropDown(layout)
                }

                // Update the arrow icon next to the subject
                val arrowDrawable = ContextCompat.getDrawable(requireActivity(), R.drawable.history_arrow_up)
                if (arrowDrawable != null) {
                    // setCompoundDrawables draws with the drawable's own bounds. Without setBounds
                    // those bounds are empty and the arrow would not appear.
                    arrowDrawable.setBounds(0, 0, arrowDrawable.minimumWidth
                        , arrowDrawable.minimumHeight)
                    subjectTv.setCompoundDrawables(null, null, arrowDrawable, null)
                }
            }
        }

        // Load Data
        loadClosestSessions()
    }

    // Pull to refresh only while the list is at the top and the header is fully expanded
    private fun changeRefreshEnable() {
        // An appbarOffset of -1 disables refresh. Both offsets at 0 enable it.
        if (verticalOffset > 0 || appbarOffset < 0) {
            refreshDelegate.enableRefresh(false)
        } else {
            refreshDelegate.enableRefresh(true)
        }
    }

    private fun onChildClick(view: View, position: Int) {
        // The row is looked up by adapter position, so position must index a loaded item for the
        // cast to succeed.
        val lesson = adapter.getItem(position) as Lesson
        when (view.id) {
            R.id.lessonAction -> {
                // When the replay is ready, playback opens through the routed LessonProvider with
                // the row's courseId and mtgKey, each falling back to an empty string if the item
                // lookup returns null. Otherwise a toast is shown.
                if (lesson.replayReady) {
                    val provider = ARouter.getInstance().build("/hx_lesson/lessonProvider").navigation() as LessonProvider
                    provider.enterCloudClassPlayback(
                        this, requireContext(), adapter.getItem(position)?.courseId ?: "", adapter.getItem(position)?.mtgKey ?: ""
                    )
                } else {
                    toast("回放暂未生成，请稍后再试!")
                }
            }
        }
    }

    fun loadClosestSessions() {
        // An empty subject text is sent as a null filter and any other text as the filter itself.
        // Both requests are fired without waiting for each other.
        presenter.refreshHistoryLessons(if (subjectTv.text.toString() == "") {
            null
        } else {
            subjectTv.text.toString()
        })
        presenter.getClosestSession()
    }

    /**
     * Both presenter callbacks go through setClosestInfo, with null selecting the empty state.
     */
    override fun showClosestSession(session: ClosestSession) = setClosestInfo(session)

    override fun showEmptyClosest() = setClosestInfo(null)

    @SuppressLint("")
    fun setClosestInfo(session: ClosestSession?) {
        // Empty state: the lesson card is hidden, and the buy button posts an EmptyClosestEvent on
        // the RxBus for other listeners.
        if (session == null) {
            emptyGroup.visibility = View.VISIBLE
            buyBtn.isClickable = true
            buyBtn.onClick { RxBus.bus.post(EmptyClosestEvent()) }
            lessonGroup.visibility = View.GONE
        } else {
            emptyGroup.visibility = View.GONE
            lessonGroup.visibility = View.VISIBLE
            // Only the first character of the subject string is passed, or an empty string when
            // the subject is empty.
            lessonNameTv.bindLessonInfo(
                goodTypeText(session.goodType),
                if (session.subject.isNotEmpty()) session.subject[0].toString() else "",
                session.name
            )
            lessonTimeTv.text = DateFormatter.format(Date(session.currentSessionStartTime), "") +
                    "-" + DateFormatter.format(Date(session.currentSessionEndTime), "") + "" +
                    DateFormatter.format(Date(session.currentSessionStartTime), "") +
                    "-" + DateFormatter.format(Date(session.currentSessionEndTime), "")
            lessonContentTv.text = session.courseName
            sessionRange = session.currentSessionStartTime..session.currentSessionEndTime
            lessonStartBtn.run {
                // The button is enabled from ten minutes (600000 ms) before the start onward. With
                // a start time of T, at T-900000 it is disabled and at T-300000 it is enabled. The
                // end time is not checked, so the button stays enabled after the session ends.
                if (System.currentTimeMillis() < sessionRange!!.first - 10 * 60 * 1000) {
                    isEnabled = false
                    text = ""
                } else {
                    text = ""
                    isEnabled = true
                }
            }
            // The click only requests live parameters, and entering the class continues in
            // goLiveCourse once the presenter returns them.
            lessonStartBtn.onClick {
                presenter.getLiveParams(session.id, session.mtgKey)
            }
        }
    }

    fun openKefu() {
        // Reads the phone number and nickname from the UserInfoCache in the Kodein container and
        // passes them to KefuHelper.openChat.
        val userSp = AppKodein.kodein.instance<UserInfoCache>()
        KefuHelper.openChat(requireContext(), "", userSp.getPhoneNumber(), userSp.getNickName())
    }

    override fun goLiveCourse(liveParams: LiveParams) {
        showProgress("正在进入课堂")
        // Enters the live class through the routed CloundClassProvider with role "talker", using
        // room, user, viewer and course values from liveParams.
        ARouter.getInstance().navigation(CloundClassProvider::class.java).enterLiveClass(
            liveParams.param.roomId,
            liveParams.param.userId,
            "talker",
            liveParams.param.viewerName,
            liveParams.param.viewerToken,
            liveParams.courseId,
            liveParams.mtgKey,
            requireContext(),
            object : CloudClassListener {
                override fun onSuccess() {
                    // Success and failure both switch to the UI thread before showing the toast
                    // and dismissing the progress, and are skipped when the fragment has no
                    // context.
                    context?.runOnUiThread {
                        toast("进入课堂成功！")
                        dismissProgress()
                    }
                }

                override fun onFailure(code: Int, msg: String) {
                    context?.runOnUiThread {
                        toast(msg)
                        dismissProgress()
                    }
                }
            }
        )
    }

}
