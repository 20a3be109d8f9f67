/*
 * Shows a course's playback page on a tablet: a video area at 60% of the screen width beside a
 * course list at 40%, which holds a horizontal outline of sessions and a vertical list of replay
 * parameters. onCreate either builds a one-item outline from a Lesson (courseType 1002) or asks
 * the presenter for the outline of a CourseItem. updateData then selects the last session,
 * selectOutlineItem asks the presenter for that session's replay parameters, and updateReplayData
 * starts the first of them. startPlayback picks a path by playback type: type 10 plays a URL in
 * the local GSY player after a network check, and any other type logs into the DWLiveReplay SDK
 * and hosts a ReplayPlayCCFragment in replay_cc_fl. Full screen gives every video view copies of
 * shared match-parent params and hides the course list, and back leaves full screen before it
 * closes the page.
 */
package com.dravotec.huixue.lesson.playback.pad

import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import com.dravotec.huixue.library.common.fragment.FragmentLauncher.addFragment
import com.dravotec.huixue.library.util.NetworkUtils.isNetworkAvailable
import com.dravotec.huixue.library.extensions.onClick
import com.dravotec.huixue.library.common.fragment.removeFragments
import com.dravotec.huixue.library.util.NetworkUtils
import com.dravotec.huixue.library.util.DateFormatter
import com.dravotec.huixue.library.util.ScreenUtils
import com.dravotec.huixue.R
import app.playback.pad.OutlineItemClickListener
import app.playback.pad.PadOutlinePresenter
import app.playback.pad.PadOutlinePresenterImpl
import app.playback.pad.PadOutlineView
import app.playback.pad.ReplayParamClickListener
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.cache.CacheFactory
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import com.dravotec.huixue.library.base.mvp.BaseActivity
import com.dravotec.huixue.library.data.channel.api.entities.respond.CourseItem
import com.dravotec.huixue.library.data.channel.api.entities.respond.CourseOutlineItem
import com.dravotec.huixue.library.data.channel.api.entities.respond.CourseParams
import com.dravotec.huixue.library.data.channel.api.entities.respond.Lesson
import com.dravotec.huixue.library.widget.CenterLayoutManager
import com.bokecc.sdk.mobile.live.Exception.DWLiveException
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo
import com.bokecc.sdk.mobile.live.replay.DWLiveReplay
import com.bokecc.sdk.mobile.live.replay.DWLiveReplayLoginListener
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo
import java.util.Date
import kotlinx.android.synthetic.main.activity_playback_detail_pad.*
import tv.danmaku.ijk.media.exo2.Exo2PlayerManager
import tv.danmaku.ijk.media.exo2.ExoPlayerCacheManager

/**
 * Serves as the PadOutlineView the presenter calls back with outline data, replay parameters or an
 * empty result.
 */
class PadPlaybackDetailActivity : BaseActivity(), PadOutlineView {
    /**
     * Runs when a session has no replay parameters: the empty layout replaces the parameter list,
     * and nothing is played.
     */
    override fun showEmptyView() {
        emptyLayout.visibility = View.VISIBLE
        replayParamsListRv.visibility = View.GONE
    }

    /**
     * Read by full() and onBackPressed(): while true, the scale button and course list are hidden
     * and back only leaves full screen.
     */
    private var isFullScreen = false
    private var courseType: Int = 1002
    private var courseId: String = ""
    private lateinit var presenter: PadOutlinePresenter
    private lateinit var lesson: Lesson
    private lateinit var courseItem: CourseItem
    /**
     * Stays -1 until replay data arrives, so the pause, resume and destroy hooks leave the local
     * player alone until a type-10 replay has been set.
     */
    var playType: Int = -1

    override fun setPresenter(presenter: PadOutlinePresenter) {
        this.presenter = presenter
    }

    /**
     * Expects a non-empty list, as index 0 is read directly: it resets the selection to the first
     * parameter and starts it at once.
     */
    override fun updateReplayData(playbackType: Int, replayParamList: MutableList<CourseParams>) {
        playType = playbackType
        emptyLayout.visibility = View.GONE
        replayParamsListRv.visibility = View.VISIBLE
        replayAdapter.setNewData(replayParamList)
        selectedReplayIndex = 0
        replayAdapter.setSelectedPosition(selectedReplayIndex)
        startPlayback(playType, replayParamList[selectedReplayIndex])
    }

    /**
     * Selects the newest session, taken to be the last item: with 3 items, index 2 is scrolled to
     * and loaded.
     */
    override fun updateData(outlineData: MutableList<CourseOutlineItem>) {
        outlineItems = outlineData
        adapter.setNewData(outlineData)
        selectedOutlineIndex = outlineData.size - 1
        courseOutlineRv.scrollToPosition(selectedOutlineIndex)
        selectOutlineItem(selectedOutlineIndex)
    }

    companion object {
        const val KEY_COURSE_TYPE = "courseType"
        const val KEY_COURSE_ITEM = "courseItem"
        /**
         * Fraction of screen width for the video box; the course list takes the remaining 0.4 in
         * getCourseListLayoutParams.
         */
        const val LIMIT = 0.6
    }

    lateinit var adapter: PadPlaybackDetailAdapter
    private var smallLayoutParams: ConstraintLayout.LayoutParams? = null
    private var courseListLayoutParams: ConstraintLayout.LayoutParams? = null
    private var fullLayoutParams: ConstraintLayout.LayoutParams? = null
    /**
     * -1 means no session is selected yet; updateData sets it.
     */
    @JvmField var selectedOutlineIndex = -1
    var selectedReplayIndex = -1
    /**
     * Centres the tapped outline item in the horizontal session list.
     */
    @JvmField val centerLayoutManager = CenterLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
    /**
     * Kept so selectOutlineItem can look up a session's name and mtgKey by index.
     */
    private var outlineItems: MutableList<CourseOutlineItem> = mutableListOf()
    private lateinit var replayAdapter: PadReplayParamsAdapter

    /**
     * The video box is LIMIT (60%) of screen width at a 16:10 ratio, e.g. 1280 px wide gives 768 x
     * 480. Each view gets its own copy of the cached size, as ConstraintLayout keeps a child's
     * layout state in its params.
     */
    private fun getSmallLayoutParams(): ConstraintLayout.LayoutParams {
        if (smallLayoutParams == null) {
            val w = ScreenUtils.getScreenWidth(this)
            val width = (w * LIMIT).toInt()
            // Integer division truncates: a 1000 px screen gives width 600 and height 600 * 10 /
            // 16 = 375.
            val height = width * 10 / 16
            smallLayoutParams = ConstraintLayout.LayoutParams(width, height)
        }
        return ConstraintLayout.LayoutParams(smallLayoutParams!!)
    }

    /**
     * Anchors the list to the right edge at full screen height and 40% width; unlike the other
     * getters it hands back the cached instance itself, and it is only set on courseListLl.
     */
    private fun getCourseListLayoutParams(): ConstraintLayout.LayoutParams {
        if (courseListLayoutParams == null) {
            val width = (ScreenUtils.getScreenWidth(this) * 0.4).toInt()
            courseListLayoutParams = ConstraintLayout.LayoutParams(
                    width, ScreenUtils.getScreenHeight(this)
            )
            courseListLayoutParams!!.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
            courseListLayoutParams!!.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            courseListLayoutParams!!.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        }
        return courseListLayoutParams!!
    }

    /**
     * The full-screen size is cached and copied for every view that goes full screen, like the
     * small one.
     */
    private fun getFullLayoutParams(): ConstraintLayout.LayoutParams {
        if (fullLayoutParams == null) {
            fullLayoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.MATCH_PARENT)
        }
        return ConstraintLayout.LayoutParams(fullLayoutParams!!)
    }
    private lateinit var ccFragment: ReplayPlayCCFragment
    /**
     * The layout sizes, player buttons, both lists and the course header are set here, then the
     * outline is loaded for one of the two course types.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_playback_detail_pad)
        presenter = PadOutlinePresenterImpl(this)
        // A missing extra falls back to 1002, so the extra is then read as a Lesson.
        courseType = intent.getIntExtra(KEY_COURSE_TYPE, 1002)
        // The page always opens in the windowed layout, matching isFullScreen = false.
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        courseListLl.layoutParams = getCourseListLayoutParams()
        videoArea.layoutParams = getSmallLayoutParams()
        replay_cc_fl.layoutParams = getSmallLayoutParams()
        localVideo.layoutParams = getSmallLayoutParams()
        localVideo.setCloseVisible(false)
        // The player's close icon, shown only in full screen, leaves full screen instead of
        // closing the page; the call throws if the player layout has no closeIv.
        localVideo.findViewById<ImageView>(R.id.closeIv)!!.setOnClickListener {
            quitFullScreen()
        }
        localVideo.backButton.setOnClickListener {
            onBackPressed()
        }
        isFullScreen = false
        backTv.setOnClickListener { onBackPressed() }
        scaleCb.setOnClickListener { full() }
        courseOutlineRv.layoutManager = centerLayoutManager
        adapter = PadPlaybackDetailAdapter(this, courseType)
        adapter.setOnItemChildClickListener(OutlineItemClickListener(this))
        courseOutlineRv.adapter = adapter
        replayAdapter = PadReplayParamsAdapter(this)
        replayAdapter.setOnItemChildClickListener(ReplayParamClickListener(replayAdapter, this))
        replayParamsListRv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        replayParamsListRv.adapter = replayAdapter
        // The extra's type depends on courseType: a Lesson for 1002, a CourseItem otherwise, and
        // the cast throws if it does not match.
        if (courseType == 1002) {
            lesson = intent.getSerializableExtra(KEY_COURSE_ITEM) as Lesson
            courseId = lesson.courseId
        } else {
            courseItem = intent.getSerializableExtra(KEY_COURSE_ITEM) as CourseItem
            courseId = courseItem.id
        }
        if (courseType == 1002 && ::lesson.isInitialized) {
            courseNameTv.text = lesson.courseName
            teacherNameTv.text = lesson.teacherName
            // Shows the session start as date and time and only the end time after the hyphen, as
            // a lesson is one session.
            courseTime.text = StringBuilder().append(DateFormatter.format(Date(lesson.currentSessionStartTime), "yyyy-MM-dd HH:mm")).append("-").append(
                    DateFormatter.format(Date(lesson.currentSessionEndTime), "HH:mm"))
                    .toString()
            courseNameTvRight.text = lesson.courseName
            // The lesson is wrapped as a one-item outline, so updateData selects index 0 and asks
            // for its replay parameters with the lesson's mtgKey.
            val sessionItem = CourseOutlineItem(mtgKey = lesson.mtgKey, startTime = lesson.currentSessionStartTime, endTime = lesson.currentSessionEndTime, name = lesson.courseName)
            updateData(listOf(sessionItem).toMutableList())
        } else {
            if (::courseItem.isInitialized) {
                // With an empty id no outline is requested, so the outline list stays empty and
                // nothing plays.
                if (courseItem.id.isNotEmpty()) {
                    presenter.getLessonOutline(this.courseId)
                }
                courseNameTv.text = courseItem.name
                teacherNameTv.text = courseItem.teacher
                // A course spans several sessions, so both ends show the full date and time.
                courseTime.text = StringBuilder().append(DateFormatter.format(Date(courseItem.startTime), "yyyy-MM-dd HH:mm")).append("至").append(
                        DateFormatter.format(Date(courseItem.endTime), "yyyy-MM-dd HH:mm"))
                        .toString()
                courseNameTvRight.text = courseItem.name
            }
        }
    }

    /**
     * Toggles full screen; every view gets its own copy of the full params, and the CC fragment is
     * told only if it has been created.
     */
    private fun full() {
        if (isFullScreen) {
            quitFullScreen()
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            localVideo.setCloseVisible(true)
            localVideo.layoutParams = getFullLayoutParams()
            replay_cc_fl.layoutParams = getFullLayoutParams()
            videoArea.layoutParams = getFullLayoutParams()
            if (::ccFragment.isInitialized) {
                ccFragment.full()
            }
            isFullScreen = true
            // The scale button is hidden in full screen; the player's close icon or back leaves
            // it.
            scaleCb.visibility = View.GONE
            courseListLl.visibility = View.GONE
        }
    }

    /**
     * Undoes full(): the window flag, small params for the three video views, the CC fragment's
     * small layout and the visible controls.
     */
    private fun quitFullScreen() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        videoArea.layoutParams = getSmallLayoutParams()
        localVideo.layoutParams = getSmallLayoutParams()
        localVideo.setCloseVisible(false)
        replay_cc_fl.layoutParams = getSmallLayoutParams()
        if (::ccFragment.isInitialized) ccFragment.small()
        isFullScreen = false
        scaleCb.visibility = View.VISIBLE
        courseListLl.visibility = View.VISIBLE
    }

    /**
     * Called for the first session by updateData and for later picks by the outline click
     * listener; index must be inside outlineItems.
     */
    fun selectOutlineItem(index: Int) {
        // Stops any local playback and drops the old CC fragment before the new session's
        // parameters are requested, so the previous replay does not keep playing under the new
        // one.
        GSYVideoManager.releaseAllVideos()
        if (::ccFragment.isInitialized) removeFragments(supportFragmentManager, ccFragment)
        showVideoView()
        adapter.setSelectedPosition(index)
        courseNameTvRight.text = outlineItems[index].name
        presenter.getReplayParam(
                courseId, outlineItems[index].mtgKey)
    }

    /**
     * Type 10 means a plain video URL played locally; every other type is a replay room reached
     * through a DWLiveReplay login.
     */
    fun startPlayback(playbackType: Int, replayParams: CourseParams) {
        if (playbackType != 10) {
            val replayId = replayParams.roomId
            val liveId = replayParams.liveId
            // No group is used, so the login always passes an empty group id.
            val groupId = ""
            val userId = replayParams.userId
            val userName = replayParams.viewerName
            val recordId = replayParams.recordId
            val viewerToken = replayParams.viewerToken
            // 创建登录信息
            val loginInfo = ReplayLoginInfo()
            loginInfo.setRoomId(replayId)
            loginInfo.setLiveId(liveId)
            loginInfo.setGroupId(groupId)
            loginInfo.setRecordId(recordId)
            loginInfo.setUserId(userId)
            loginInfo.setViewerName(userName)
            loginInfo.setViewerToken(viewerToken)
            // Without a network the login is not started and the current view is left as it is.
            if (!isNetworkAvailable(this)) {
                toast("网络状况不好，请确认网络连接后再重试")
                return
            }
            // 设置登录信息
            DWLiveReplay.getInstance().setLoginParams(object : DWLiveReplayLoginListener {
                override fun onException(e: DWLiveException) {
                    // The SDK listener can fire off the main thread, so both callbacks switch to
                    // it before touching views.
                    runOnUiThread {
                        toast(e.message ?: "")
                        // On a failed login the local player view is shown again in place of the
                        // CC frame.
                        showVideoView()
                    }
                }

                override fun onLogin(templateInfo: TemplateInfo) {
                    runOnUiThread {
                        showCCVideo()
                        // Qualified with the activity because this here is the listener object; an
                        // earlier fragment is removed so only one sits in replay_cc_fl.
                        if (this@PadPlaybackDetailActivity::ccFragment.isInitialized) {
                            removeFragments(supportFragmentManager, ccFragment)
                        }
                        // The fragment's back action is routed to onBackPressed, so back inside
                        // the room also leaves full screen first.
                        ccFragment = ReplayPlayCCFragment.newInstance { onBackPressed() }
                        addFragment(this@PadPlaybackDetailActivity, ccFragment, R.id.replay_cc_fl, null)

                    }
                }
            }, loginInfo)
            // 开始登陆
            DWLiveReplay.getInstance().startLogin()
        } else {
            val videoUrl = replayParams.videoUrl
            // A type-10 entry without a URL cannot be played, so the local view is shown and
            // nothing starts.
            if (videoUrl.isEmpty()) {
                toast("找不到有效的视频地址")
                showVideoView()
                return
            }
            // The block hides the tip layout itself, since a deferred run after a button tap would
            // leave the tip showing otherwise.
            runWhenNetworkReady {
                networkTipLayout.visibility = View.GONE
                playVideo(videoUrl) //开始播放
            }
        }
    }

    /**
     * Runs block at once on Wi-Fi; on another connection it waits for the user to confirm with the
     * tip button; with no connection the button re-checks by calling this method again, so it
     * loops until a connection exists. Each call replaces the button's previous listener.
     */
    private fun runWhenNetworkReady(block: () -> Unit) {
        if (NetworkUtils.isConnected(this)) {
            if (NetworkUtils.isWifi(this)) {
                block()
            } else {
                networkTipLayout.visibility = View.VISIBLE
                networkTipTv.text = getString(R.string.un_wifi_state_tip)
                networkTipButton.text = "继续播放"
                networkTipButton.setOnClickListener(CallbackClickListener(block))
            }
        } else {
            networkTipLayout.visibility = View.VISIBLE
            networkTipTv.text = getString(R.string.no_net_work_tip)
            networkTipButton.text = "刷新一下"
            networkTipButton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    runWhenNetworkReady(block)
                }
            })
        }


    }

    /**
     * Wraps a Kotlin lambda as a click listener so runWhenNetworkReady can hand the deferred block
     * to the tip button.
     */
    class CallbackClickListener(private val callback: () -> Unit) : View.OnClickListener {
        override fun onClick(v: View?) {
            callback()
        }
    }

    private fun playVideo(videoUrl: String) {
        showVideoView()
        // The player and cache managers are set through global factories before setUp, so this
        // playback uses the Exo backend.
        PlayerFactory.setPlayManager(Exo2PlayerManager::class.java)
        CacheFactory.setCacheManager(ExoPlayerCacheManager::class.java)
        localVideo.setUp(videoUrl, false, "")
        localVideo.setTopLayoutVisible(true)
        localVideo.titleTextView.text = "课程回放"
        localVideo.backButton.visibility = View.VISIBLE
        // Back is bound again after setUp, pointing at onBackPressed so full screen is left before
        // the page closes.
        localVideo.backButton.onClick { onBackPressed() }
        localVideo.startPlayLogic()
    }

    /**
     * The CC frame and the local player are shown one at a time; this and showVideoView switch
     * between them.
     */
    private fun showCCVideo() {
        replay_cc_fl.visibility = View.VISIBLE
        localVideo.visibility = View.GONE
        backTv.visibility = View.GONE
        scaleCb.visibility = View.VISIBLE
    }

    private fun showVideoView() {
        localVideo.visibility = View.VISIBLE
        replay_cc_fl.visibility = View.GONE
        backTv.visibility = View.GONE
        scaleCb.visibility = View.VISIBLE
    }

    /**
     * In full screen back only restores the windowed layout; otherwise the player's callbacks are
     * cleared before the page finishes.
     */
    override fun onBackPressed() {
        if (isFullScreen) {
            quitFullScreen()
        } else {
            localVideo.setVideoAllCallBack(null)
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // the replay SDK and the room's back callback outlive this screen: neither keeps it
        DWLiveReplay.getInstance().setLoginParams(null, null)
        ReplayPlayCCFragment.backPress = {}
        // The local player is only released when a type-10 replay was loaded; for other types it
        // was never started here.
        if (playType == 10) {
            GSYVideoManager.releaseAllVideos()
        }
    }

    /**
     * Pause and resume are forwarded to the local player only for type 10, as the CC replay runs
     * inside its fragment.
     */
    override fun onPause() {
        super.onPause()
        if (playType == 10) {
            localVideo.onVideoPause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (playType == 10) {
            localVideo.onVideoResume()
        }
    }
}
