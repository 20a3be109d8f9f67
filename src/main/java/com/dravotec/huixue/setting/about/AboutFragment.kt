/*
 * Shows the about screen: a back arrow, an underlined privacy-agreement link, and a logo that
 * works as a hidden switch. The back arrow and the logo share one ClickHandler class, told apart
 * by a mode number. The link is forwarded to a SettingCallback, which the fragment resolves in
 * onStart. Logo taps are tracked through clickCount and lastClickTime, and the third quick tap
 * writes the video flag into the user preferences.
 */
package com.dravotec.huixue.setting.about

import android.os.Bundle
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.dravotec.huixue.R
import com.dravotec.huixue.library.base.exception.NotImplementionException
import com.dravotec.huixue.library.base.mvp.BaseFragment
import com.dravotec.huixue.library.data.channel.cache.impl.UserSpImpl
import com.github.salomonbrys.kodein.instance
import com.dravotec.huixue.library.data.channel.cache.UserInfoCache
import com.dravotec.huixue.library.data.kodein.AppKodein
import com.dravotec.huixue.setting.SettingCallback
import com.dravotec.huixue.library.extensions.buildText
import com.dravotec.huixue.library.extensions.onClick
import kotlinx.android.synthetic.main.afd_fragment_about.*
import timber.log.Timber

class AboutFragment : BaseFragment() {

    /**
     * Set in onStart, so a privacy tap before then does nothing.
     */
    private var callback: SettingCallback? = null
    private val maxClickCount = 2
    private var clickCount = 0
    /**
     * Milliseconds allowed between one logo tap and the next, measured as a difference of
     * System.currentTimeMillis values.
     */
    private val clickTimeout = 500
    /**
     * Zero means no tap sequence is in progress, so the first tap skips the timeout check.
     */
    private var lastClickTime = 0L

    /**
     * The logo handler casts this to UserSpImpl to read and write its preferences directly.
     */
    private var userInfoCache: UserInfoCache = AppKodein.kodein.instance()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.afd_fragment_about, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        afdTitleBar.getLeftIconView().setOnClickListener(ClickHandler(0, this))
        privacyTv.text = buildText {
            span(UnderlineSpan()) {
                append("慧学空间APP使用许可及隐私协议")
            }
        }
        privacyTv.onClick {
            callback?.gotoPrivacy()
        }
        logoIv.setOnClickListener(ClickHandler(1, this))
    }

    override fun onStart() {
        super.onStart()
        // The parent fragment is tried before the activity; if neither implements SettingCallback
        // the fragment throws, so every host must implement it.
        callback = parentFragment as? SettingCallback ?: activity as? SettingCallback
        callback?.let {

        } ?: throw NotImplementionException("parent container of AboutFragment must implement SettingCallback !")
    }

    /**
     * Mode 0 goes back, mode 1 counts logo taps, and any other mode throws.
     */
    private class ClickHandler(private val mode: Int, private val owner: AboutFragment) :
            View.OnClickListener {

        override fun onClick(v: View?) {
            when (mode) {
                0 -> {
                    // popBackStack returns Unit, so onBackPressed runs only when there is no
                    // parent fragment or child manager.
                    owner.parentFragment?.childFragmentManager?.popBackStack() ?: owner.activity?.onBackPressed()
                }
                1 -> {
                    // Quick repeated taps on the logo switch the video feature on
                    if (owner.lastClickTime != 0L && System.currentTimeMillis() - owner.lastClickTime > owner.clickTimeout) {
                        // A tap more than 500 ms after the previous one only clears the sequence
                        // and is not counted itself, so the following tap counts as the first
                        // again.
                        owner.clickCount = 0
                        owner.lastClickTime = 0L
                    } else if (owner.clickCount == owner.maxClickCount) {
                        // Reached on the third tap when each tap falls within 500 ms of the one
                        // before: taps one and two raise clickCount to 2, then this branch turns
                        // the flag on if it is off.
                        val isOn = (owner.userInfoCache as UserSpImpl).getSp().getBoolean("key_need_show_video", false)
                        if (isOn) {
                            Toast.makeText(owner.activity, "您已开启视频功能", Toast.LENGTH_LONG).show()
                        } else {
                            (owner.userInfoCache as UserSpImpl).getSp().putBoolean("key_need_show_video", true)
                            Toast.makeText(owner.activity, "已为您开启视频功能", Toast.LENGTH_LONG).show()
                        }
                        owner.lastClickTime = 0L
                        owner.clickCount = 0
                    } else {
                        if (owner.clickCount < owner.maxClickCount) {
                            owner.clickCount++
                            owner.lastClickTime = System.currentTimeMillis()
                            Timber.d("ClickVideo 点击次数 == ${owner.clickCount}")
                        } else {
                            owner.clickCount = 0
                            owner.lastClickTime = 0L
                            Timber.d("ClickVideo 点击次数大于3次，重置")
                        }
                    }
                }
                else -> {
                    throw NullPointerException()
                }
            }
        }
    }
}
