/*
 * Hosts three tabs that share one content frame and swaps fragments when a tab view is clicked.
 * Every programmatic tab change goes through selectTab, which simulates a click, so
 * chooseFragmentForTab is the single place where fragments are created or reused and the tab ids
 * are recorded. Two tabs need a login: when the user is logged out, clicking them opens the phone
 * login route and leaves the current fragment in place. On creation the activity restores its
 * fragments and tab ids, subscribes to bus events, checks for a new version, requests permissions
 * and schedules an app update. onNewIntent then reacts to intent extras.
 */
package com.dravotec.huixue

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.dravotec.huixue.library.common.rx.bindLifecycle
import com.dravotec.huixue.library.common.fragment.switch
import com.dravotec.huixue.home.HomeFragment
import com.dravotec.huixue.lesson.curriculum.CurriculumFragment
import com.dravotec.huixue.lesson.playback.o2o.playReplay
import com.dravotec.huixue.library.base.mvp.BaseActivity
import com.dravotec.huixue.library.base.mvp.BaseFragment
import com.dravotec.huixue.library.common.account.LoginHelper
import com.dravotec.huixue.library.utils.rxbus.RxBus
import com.dravotec.huixue.library.utils.rxbus.event.AccessInvalidEvent
import com.dravotec.huixue.library.utils.rxbus.event.SelectCurriculumTabEvent
import com.dravotec.huixue.library.utils.rxbus.event.ToXuankeEvent
import com.dravotec.huixue.library.extensions.eachLayoutView
import com.dravotec.huixue.library.extensions.multi.onClick
import com.dravotec.huixue.library.data.channel.cache.SpSource
import com.dravotec.huixue.library.data.channel.cache.UserInfoCache
import com.dravotec.huixue.library.data.kodein.AppKodein
import com.dravotec.huixue.mine.MineFragment
import com.dravotec.huixue.user.order.detail.OrderDetailActivity
import com.dravotec.huixue.setting.version.CheckPageType
import com.dravotec.huixue.pad.user.setting.version.CheckVersionOnSubscribe
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.dravotec.huixue.library.permission.PermissionRequest
import com.github.salomonbrys.kodein.instance
import com.tencent.bugly.crashreport.CrashReport
import com.dravotec.huixue.library.dialog.DialogUtils
import com.dravotec.huixue.library.common.rx.subscribe
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.activity_main.*
import org.jetbrains.anko.startActivity

@Route(path = "/hx_main/mainActivity")
class MainActivity: BaseActivity() {

    /**
     * The fragment fields are cached so that each tab's fragment is created at most once per
     * activity and reused on later clicks; after recreation onCreate refills them from the
     * fragment manager.
     */
    private var homeFragment: HomeFragment ?= null
    private var mineFragment: MineFragment ?= null
    private var curriculumFragment: CurriculumFragment ?= null
    private val tabViews: MutableList<View> = ArrayList()
    /**
     * Both tab ids are set to the clicked id even when a login redirect shows no fragment.
     * onSaveInstanceState stores null as 0.
     */
    private var checkedTabId: Int ?= null
    private var targetTabId: Int ?= null
    /**
     * Holds the millisecond time of the press that showed the exit hint; because it starts at 0,
     * the first press always shows the hint.
     */
    private var lastBackPressTime = 0L

    private val hxSp: SpSource = AppKodein.kodein.instance()

    private val userSp: UserInfoCache = AppKodein.kodein.instance()

    /**
     * The ids are recorded before the login check, so a logged-out click on a protected tab still
     * becomes the target; after login, onNewIntent with "main_from_login" selects that tab again.
     */
    private fun chooseFragmentForTab(tabId: Int) {
        targetTabId = tabId
        checkedTabId = tabId

        val fragment = when (tabId) {
            R.id.tab_curriculum -> {
                (curriculumFragment ?: CurriculumFragment.newInstance().also { curriculumFragment = it })
            }
            R.id.tab_recent_and_existing_lessons -> {
                if (userSp.isLoggedIn()) {
                    homeFragment ?: HomeFragment
                            .newInstance()
                            .also {
                                homeFragment = it
                            }
                } else {
                    // Returning null skips the switch, so the fragment shown before the click
                    // stays on screen.
                    ARouter.getInstance().build("/hx_user/phoneUserActivity").navigation()
                    null
                }
            }
            R.id.tab_mine -> {
                if (userSp.isLoggedIn()) {
                    mineFragment ?: MineFragment.newInstance().also { mineFragment = it }
                } else {
                    ARouter.getInstance().build("/hx_user/phoneUserActivity").navigation()
                    null
                }
            }
            else -> throw IllegalArgumentException("" + tabId)
        }

        if (fragment != null) {
            switch(this, fragment, R.id.contentFrameLayout)
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 设置布局
        setContentView(R.layout.activity_main)
        tabViews.addAll(tabGroup.eachLayoutView())

        // Every view taken from tabGroup is bound to chooseFragmentForTab, which matches the Int
        // it receives against the tab ids.
        onClick(*tabViews.toTypedArray(), block = this::chooseFragmentForTab)

        // getInt returns 0 for a missing key, and 0 is also how null is saved, so 0 is mapped back
        // to null.
        checkedTabId = savedInstanceState?.getInt("BUNDLE_KEY_CURRENT_CHECKED_ID")
        if (checkedTabId == 0)
            checkedTabId = null
        targetTabId = savedInstanceState?.getInt("BUNDLE_KEY_TARGET_CHECKED_ID")
        if (targetTabId == 0)
            targetTabId = null
        val fragments = supportFragmentManager.fragments
        var targetChooseTabId: Int
        // A non-empty fragment list means the activity was recreated; the fields take the existing
        // fragments so that no duplicates are made. The target id wins over the checked id, which
        // wins over curriculum. For example, target null and checked tab_mine gives tab_mine.
        if (fragments.isNotEmpty()) {
            for (fragment in fragments.filterIsInstance<BaseFragment>()) {
                when (fragment) {
                    is CurriculumFragment -> {
                        curriculumFragment = fragment
                    }
                    is HomeFragment -> {
                        homeFragment = fragment
                    }
                    is MineFragment -> {
                        mineFragment = fragment
                    }
                }
            }
            targetChooseTabId = (targetTabId ?: checkedTabId) ?: R.id.tab_curriculum
        } else {
            targetChooseTabId = R.id.tab_curriculum
        }

        // 切换到目标页面
        selectTab(targetChooseTabId)
        // Playback requests from CurriculumFragment go through this hook, which captures this
        // activity.
        CurriculumFragment.gotoPlayBack = { playReplay(this, it) }

        //当用户已登陆，并且token失效时，弹出重新登录对话框
        if (AppKodein.kodein.instance<UserInfoCache>().isLoggedIn()){
            // This subscription is made only if the user was logged in at creation. throttleFirst
            // lets one event through per 3 seconds, so a burst of invalid-token events opens one
            // dialog. Errors are ignored.
            RxBus.add(AccessInvalidEvent::class.java)
                    .throttleFirst(3, TimeUnit.SECONDS)
                    .subscribe(onError = {}, onNext = {
                        showReLoginDialog()
                    })
                    .bindLifecycle(this)
        }

        // The bus events use simulated clicks, so the login check still applies to the lessons
        // tab.
        RxBus.add(SelectCurriculumTabEvent::class.java)
                .subscribe(onNext = {
                    selectTab(R.id.tab_curriculum)
                })
                .bindLifecycle(this)

        RxBus.add(ToXuankeEvent::class.java)
                .subscribe(onNext = {
                    selectTab(R.id.tab_recent_and_existing_lessons)
                })
                .bindLifecycle(this)

        val checkVersion = CheckVersionOnSubscribe(this, false, CheckPageType.HOME)
        // Each emitted result is stored under "key_need_update"; DROP discards values that the
        // subscriber cannot take in time.
        Flowable.create(checkVersion, BackpressureStrategy.DROP)
                .subscribe(onNext = {
                    hxSp.yxSp.putBoolean("key_need_update", it)
                })
                .bindLifecycle(this)

        CrashReport.setUserId(userSp.getLoginAccount())

        val permissionBuilder = PermissionRequest.with(this)
                .permission(
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_FINE_LOCATION
                )
        // The rationale is turned off and denials do nothing, so the screen works without these
        // permissions.
        permissionBuilder.showRationale = false
        permissionBuilder.onDenied {}
        permissionBuilder.start()
        // The update runs 3000 ms after creation.
        window.decorView.postDelayed({
            AppUtils.updateApp(this)
        }, 3000)
    }

    public override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            when (it.getStringExtra("main_from")) {
                "main_from_login" -> {
                    // After login this restores the tab the user tried to open before the
                    // redirect, falling back to curriculum.
                    selectTab(targetTabId ?: checkedTabId
                    ?: R.id.tab_curriculum)
                }
                "historylesson" -> selectTab(R.id.tab_recent_and_existing_lessons)
            }
            // The default of -1 means only an explicit 1 switches tabs.
            if (it.getIntExtra("MAIN_ACTIVITY_JUMP_TAB_PARAM",-1) == 1) {
                selectTab(R.id.tab_recent_and_existing_lessons)
            }

            // 跳转到订单详情页面
            if (it.getIntExtra("MAIN_ACTIVITY_JUMP_ACTIVITY_PARAM",-1) == 0) {
                val orderId = it.getStringExtra("MAIN_ACTIVITY_JUMP_ORDER_ID_PARAM")
                // A missing order id becomes an empty string. The screen opens after 200 ms on the
                // main thread, and the subscription is kept in compositeDisposable.
                compositeDisposable().add(Flowable.just(orderId ?: "")
                        .delay(200,TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(onNext = { id ->
                            startActivity<OrderDetailActivity>("key_order_id" to id)
                        }))
            }
        }
    }

    private fun selectTab(id:Int) {
        // The id must exist in this layout; the click runs the same handler as a tap.
        findViewById<View>(id).performClick()
    }

    override fun onBackPressed() {
        val currentTime = System.currentTimeMillis()
        // Presses at 10000 and 11500 ms: the first shows the hint and stores 10000, and the second
        // (1500 ms later) exits. A press at 12500 instead (2500 ms) would show the hint again.
        if (currentTime - lastBackPressTime > 2000) {
            lastBackPressTime = currentTime
            toast("再按一次退出应用")
        } else {
            super.onBackPressed()
        }
    }

    override fun onRestart() {
        super.onRestart()
        // A user who returns logged out is moved to curriculum, the only tab without a login
        // check.
        if (!userSp.isLoggedIn()) {
            selectTab(R.id.tab_curriculum)
        }
    }

    /**
     *  当用户已登陆，并且token失效时，弹出重新登录对话框
     */
    private fun showReLoginDialog() {
        DialogUtils.showDialog(DialogUtils.dialog(this) {
            setDialogTitle("")
            setContent("")
            // The dialog cannot be cancelled, so the button is the only way out; it dismisses the
            // dialog, then calls reLogin(false).
            setCancelable(false)
            btn1aMain("") { dialog ->
                dialog.dismiss()
                LoginHelper.reLogin(false)
            }
        }.dialog)
    }


    override fun onSaveInstanceState(outState: Bundle?) {
        super.onSaveInstanceState(outState)
        // Null is written as 0, which onCreate turns back into null.
        outState?.putInt("BUNDLE_KEY_CURRENT_CHECKED_ID", checkedTabId ?: 0)
        outState?.putInt("BUNDLE_KEY_TARGET_CHECKED_ID", targetTabId ?: 0)
    }
}
