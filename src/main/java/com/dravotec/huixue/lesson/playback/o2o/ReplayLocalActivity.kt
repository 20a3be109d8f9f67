/*
 * Full-screen replay player for one video named by the launching intent, either a local file or a
 * network address. onCreate shows a loading dialog, reads the extras and calls playVideo, directly
 * for local videos or through loadWithNetworkCheck otherwise, which may hold playback behind a tip
 * layout. playVideo sets up the player and attaches PlaybackCallback, which later dismisses the
 * dialog or finishes the activity; the lifecycle overrides pause, resume and release playback.
 */
package com.dravotec.huixue.lesson.playback.o2o

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import com.dravotec.huixue.library.base.mvp.BaseActivity

import com.dravotec.huixue.R

import com.dravotec.huixue.library.util.NetworkUtils
import com.dravotec.huixue.library.extensions.onClick
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.cache.CacheFactory
import com.shuyu.gsyvideoplayer.player.PlayerFactory

import kotlinx.android.synthetic.main.activity_replay_local.*

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager
import tv.danmaku.ijk.media.exo2.ExoPlayerCacheManager

class ReplayLocalActivity : BaseActivity() {
    private lateinit var url: String
    /**
     * Read by PlaybackCallback.onPrepared as the seek position; 0 skips the seek.
     */
    var startTime: Long = 0

    private var isLocal = false


    var loadingDialog: ProgressDialog? = null

    fun playVideo() {

        // The factories are set before setUp so the player built for this url uses the Exo manager
        // and cache manager; the setters are static, so later players in the process see them too.
        CacheFactory.setCacheManager(ExoPlayerCacheManager::class.java)
        PlayerFactory.setPlayManager(Exo2PlayerManager::class.java)
        val player = videoPlayer
        // The false argument turns off caching while playing.
        player.setUp(url, false, "")
        //增加title
        player.setTopLayoutVisible(true)
        player.titleTextView.setText("课程回放")
        player.backButton.setVisibility(View.VISIBLE)
        //设置返回键
        //是否可以滑动调整
        player.setIsTouchWiget(true)
        //设置返回按键功能
        player.backButton.onClick {
            onBackPressed()
        }
        // The callback needs this activity to dismiss loadingDialog and to finish; it is attached
        // before startPlayLogic so the prepare event reaches it.
        player.videoAllCallBack = PlaybackCallback(player, this)
        player.startPlayLogic()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //set full screen
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.activity_replay_local)
        if (loadingDialog == null) {
            loadingDialog = ProgressDialog(this)
            loadingDialog?.setCancelable(true)
            // Touches pass through the dialog window to the activity, so the tip button stays
            // usable while the dialog is up.
            loadingDialog?.window!!.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            loadingDialog?.show()
        }
        url = intent.getStringExtra("key_local_url") ?: ""
        isLocal = intent.getBooleanExtra("key_is_local",false)

        // A missing extra becomes empty, so an absent url ends here with a toast and never reaches
        // setUp.
        if (url.isEmpty()) {
            toast("找不到有效的视频地址")
            loadingDialog?.dismiss()
            finish()
        } else {
            if (isLocal) {
                playVideo()
            } else {
                loadWithNetworkCheck {
                    networkTipLayout.visibility = View.GONE
                    playVideo()
                }
            }

        }


    }

    /**
     * Runs action at once only on Wi-Fi; the dialog is dismissed before any tip shows. On mobile
     * data the tip button runs action without checking again, while with no network the button
     * reruns this whole check, so each tap tests the connection anew.
     */
    fun loadWithNetworkCheck(action: () -> Unit) {
        if (NetworkUtils.isNetworkConnected(this)) {
            if (NetworkUtils.isWifi(this)) {
                // 是wifi
                action()
            } else {
                // 是移动网络
                loadingDialog?.dismiss()
                networkTipLayout.visibility = View.VISIBLE
                networkTipTv.text = getString(R.string.un_wifi_state_tip)
                networkTipButton.text = "继续播放"
                networkTipButton.setOnClickListener {
                    action()
                }
            }
        } else {
            // 是没网络
            loadingDialog?.dismiss()
            networkTipLayout.visibility = View.VISIBLE
            networkTipTv.text = getString(R.string.no_net_work_tip)
            networkTipButton.text = "点击重试"
            networkTipButton.setOnClickListener {
                loadWithNetworkCheck(action)
            }
        }
    }

    override fun onBackPressed() {
        // Cleared before super so player events arriving while the activity closes no longer reach
        // PlaybackCallback.
        videoPlayer.videoAllCallBack = null
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases every player held by GSYVideoManager, not only this activity's.
        GSYVideoManager.releaseAllVideos()
    }

    override fun onPause() {
        super.onPause()
        videoPlayer.onVideoPause()
    }

    override fun onResume() {
        super.onResume()
        videoPlayer.onVideoResume()
    }

    companion object {

        /**
         * These extra keys must match the ones read in onCreate.
         */
        fun start(context: Context, url: String, isLocal: Boolean) {
            val intent = Intent(context, ReplayLocalActivity::class.java)
            intent.putExtra("key_local_url", url)
            intent.putExtra("key_is_local", isLocal)
            context.startActivity(intent)
        }
    }
}
