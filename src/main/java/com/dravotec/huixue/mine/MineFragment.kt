/*
 * Shows the user's profile page, filling name, grade and avatar from UserInfoCache when the
 * activity is created and rereading them when grade or avatar change events arrive on RxBus. The
 * presenter is created in onActivityCreated. onResume asks it for the remaining course count, and
 * unhiding the fragment asks it to refresh user info; results come back through the MineView show
 * methods. Each row opens another screen, either by activity class or by an ARouter path. The
 * status bar style is applied on creation and again each time the fragment is shown.
 */
package com.dravotec.huixue.mine

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dravotec.huixue.library.data.channel.api.entities.Grade
import com.dravotec.huixue.library.data.channel.cache.UserInfoCache
import com.dravotec.huixue.library.data.kodein.AppKodein
import com.dravotec.huixue.library.utils.rxbus.event.AvatarChangedEvent
import com.dravotec.huixue.library.utils.rxbus.event.GradeChangedEvent
import com.dravotec.huixue.library.utils.rxbus.RxBus
import com.dravotec.huixue.library.common.rx.bindLifecycle
import com.dravotec.huixue.library.extensions.loadImage
import com.dravotec.huixue.library.extensions.onClick
import com.dravotec.huixue.library.extensions.setStatusBarDarkFont
import com.dravotec.huixue.library.extensions.setStatusBarTransparent
import com.dravotec.huixue.library.extensions.setStatusBarVisible
import com.dravotec.huixue.R
import com.dravotec.huixue.library.base.mvp.BaseFragment
import com.dravotec.huixue.mine.setting.SettingActivity
import com.dravotec.huixue.pad.user.personal.PersonalInfoActivity
import com.dravotec.huixue.pad.user.studycoin.RemainCoinActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.github.salomonbrys.kodein.instance
import com.dravotec.huixue.library.common.rx.subscribeBy
import kotlinx.android.synthetic.main.fragment_mine.*
import org.jetbrains.anko.support.v4.startActivity

/**
 * 个人
 */
class MineFragment : BaseFragment(), MineView {

    companion object {
        fun newInstance() = MineFragment()
    }

    /**
     * Resolved from the Kodein container when the fragment is constructed; it is the only source
     * for the name, grade and avatar shown here.
     */
    private val userSp: UserInfoCache = AppKodein.kodein.instance<UserInfoCache>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_mine, container, false)
    }

    /**
     * Runs on every return to the foreground, so the remaining course count is refreshed each
     * time; presenter is already assigned because onActivityCreated precedes onResume.
     */
    override fun onResume() {
        super.onResume()
        (presenter as MinePresenter).updateSurplusCourseCount()
    }

    /**
     * Reading this before onActivityCreated assigns it throws
     * UninitializedPropertyAccessException; callers cast it to MinePresenter to reach methods the
     * contract does not declare.
     */
    override lateinit var presenter: MinePresenterContract

    /**
     * Reapplied when the fragment is unhidden, because hide and show do not rerun
     * onActivityCreated.
     */
    fun setupStatusBar() {
        requireActivity().setStatusBarDarkFont(false)
        requireActivity().setStatusBarTransparent()
        requireActivity().setStatusBarVisible(true)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setupStatusBar()
        presenter = MinePresenter(this)

        // Grade.nameOf turns the cached grade value into the text shown; a blank result falls back
        // in showGrade.
        showUsername(userSp.getName())
        showGrade(Grade.nameOf(userSp.getGrade()))
        showAvatar(userSp.getAvatar())

        // The header and coin bar open activities by class, while the other rows navigate by
        // ARouter path strings, which are only resolved at runtime.
        headBg.onClick {
            startActivity<PersonalInfoActivity>()
        }
        studyCoinBar.onClick {
            startActivity<RemainCoinActivity>()
        }
        lessonPeriodBar.onClick {
            ARouter.getInstance().build("/hx_lesson/remainLessonsActivity").navigation()
        }
        orderTv.onClick {
            ARouter.getInstance().build("/hx_user/orderListActivity").navigation()
        }
        lessonContractRl.onClick {
            ARouter.getInstance().build("/hx_lesson/contractActivity").navigation()
        }
        deviceCheckBar.onClick {
            ARouter.getInstance().build("/hx_cloundclass/deviceCheckActivity").navigation()
        }
        settingBar.onClick {
            startActivity<SettingActivity>()
        }

        // Both handlers reread the cache rather than the event, so the cache must be updated
        // before the event is posted. The empty onError stops a stream error from crashing, and
        // bindLifecycle ties the subscription to this fragment.
        RxBus.toObservable(GradeChangedEvent::class.java)
                .subscribeBy(onError = {}) {
                    showGrade(Grade.nameOf(userSp.getGrade()))
                }
                .bindLifecycle(this)
        RxBus.toObservable(AvatarChangedEvent::class.java)
                .subscribeBy(onError = {}) {
                    showAvatar(userSp.getAvatar())
                }
                .bindLifecycle(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Only the change to visible refreshes; hiding does nothing extra.
        if (!hidden) {
            setupStatusBar()
            (presenter as MinePresenter).getUserInfo()
        }
    }

    /**
     * A null avatar sets the default drawable directly; a non-null avatar is loaded with that same
     * drawable passed to loadImage.
     */
    override fun showAvatar(avatar: String?) {
        if (avatar != null) {
            avatarIv.loadImage(avatar, R.drawable.default_avatar)
        } else {
            avatarIv.setImageResource(R.drawable.default_avatar)
        }
    }

    override fun showGrade(grade: String?) {
        // Null, empty or whitespace-only grades display 暂无; for example "  " shows 暂无.
        gradeTv.text = if (grade.isNullOrBlank()) "暂无" else grade
    }

    override fun showStudyCoinNum(studyCoinNum: Int) {
        studyCoinBar.setValue(studyCoinNum.toString())
    }

    /**
     * Not part of MineView; the count is shown as plain text, so 3 becomes "3".
     */
    fun showSurplusCourseCount(surplusCourseCount: Int) {
        lessonPeriodBar.setValue(surplusCourseCount.toString())
    }

    @SuppressLint("SetTextI18n")
    override fun showUsername(username: String?) {
        // A blank name leaves the title empty instead of showing whitespace.
        titleTv.text = if (username.isNullOrBlank()) "" else username
    }
}
