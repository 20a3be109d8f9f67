/*
 * Hosts the settings screens in one container. onCreate tints the status bar, inflates the layout
 * and adds the root SettingFragment unless the fragment manager already holds one. The SettingView
 * callbacks then swap in the about, cancellation, password or security fragments in the same
 * container, open the privacy page in a web view, or ask before logging out in a dialog.
 */
package com.dravotec.huixue.mine.setting

import android.os.Build
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.WindowManager
import com.dravotec.huixue.library.base.mvp.BaseActivity
import com.dravotec.huixue.library.web.WebViewActivity
import com.dravotec.huixue.mine.R
import com.dravotec.huixue.pad.user.setting.LogoutFragment
import com.dravotec.huixue.pad.user.setting.SecurityFragment
import com.dravotec.huixue.setting.SettingFragment
import com.dravotec.huixue.setting.about.AboutFragment
import com.dravotec.huixue.pad.user.setting.changePassword.ChangePasswordFragment
import com.dravotec.huixue.library.common.fragment.fragmentNavigate
import com.dravotec.huixue.library.common.fragment.hxAddFragment
import com.dravotec.huixue.library.common.account.SessionManager
import com.dravotec.huixue.library.dialog.DialogUtils

class SettingActivity : BaseActivity(), SettingView {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val color = ContextCompat.getColor(this, R.color.colorPrimaryDark)
        //在5.0+ 的机器上，设置状态栏的颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Drawing system bar backgrounds and clearing translucency are both needed for
            // statusBarColor to take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = color
        }

        setContentView(R.layout.activity_setting)
        // Checking existing fragments keeps a restored activity from stacking a second
        // SettingFragment.
        val fragments = supportFragmentManager.fragments.filterIsInstance<SettingFragment>()

        if (fragments.firstOrNull() == null) {
            hxAddFragment(SettingFragment(), R.id.container, "SettingFragment")
        }


    }

    override fun onLogout() {
        DialogUtils.show(DialogUtils.build(this) {
            content = "确定退出登录吗？"
            positiveButton {
                // SessionManager.logout runs only when the positive button is pressed.
                SessionManager.logout(false)
            }
        }.dialog)
    }

    override fun gotoAbout() {
        // Each fragment is tagged with its class's simple name.
        fragmentNavigate(AboutFragment(), R.id.container, AboutFragment::class.java.simpleName)
    }

    override fun gotoCancellation() {
        fragmentNavigate(LogoutFragment(),R.id.container, LogoutFragment::class.java.simpleName)
    }

    override fun gotoChangePassword() {
        fragmentNavigate(ChangePasswordFragment(),R.id.container, ChangePasswordFragment::class.java.simpleName)

    }

    override fun gotoPrivacy() {
        WebViewActivity.start(this, "http://privacy.example", "APP使用许可及隐私协议","/privaryPolicy")
    }

    fun gotoSecurity(){

        // SecurityFragment reports the selected entry by its key
        fragmentNavigate(SecurityFragment.getInstance {
            // Keys other than the two listed are ignored.
            when(it){
                "KEY_LICENSE"->gotoAbout()
                "KEY_CANCELLATION"-> gotoCancellation()
            }
        }, R.id.container, SecurityFragment::class.java.simpleName)
    }
}
