package com.dravotec.huixue.pad.user.entrance

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.dravotec.huixue.library.common.fragment.FragmentLauncher
import com.dravotec.huixue.library.data.channel.cache.SpSource
import com.dravotec.huixue.library.data.kodein.AppKodein
import com.dravotec.huixue.pad.user.login.LoginFragment
import com.dravotec.huixue.pad.user.password.ResetPasswordFragment
import com.dravotec.huixue.pad.user.register.RegisterFragment
import com.dravotec.huixue.user.MainNavigator
import com.dravotec.huixue.user.entrance.BaseUsersActivity
import com.dravotec.huixue.user.showPrivacy
import com.github.salomonbrys.kodein.instance

/** The pad entrance: the pad login, register and reset-password screens, as the phone one hosts its own. */
@Route(path = "/hx_user/padUserActivity")
class PadUsersActivity : BaseUsersActivity(), MainNavigator {

    override fun createLoginFragment() = LoginFragment.newInstance { showPrivacy(this) }

    override fun createRegisterFragment() = RegisterFragment.newInstance { showPrivacy(this) }

    override fun createResetPasswordFragment() = ResetPasswordFragment()

    /** As the phone entrance: the privacy agreement counts as accepted, and the main screen opens. */
    override fun showMainScreen() {
        FragmentLauncher.release(this)
        AppKodein.kodein.instance<SpSource>().yxSp.putBoolean("KEY_AGREE_THE_PRIVACY", true)
        ARouter.getInstance().build("/hx_main/mainActivity")
                .withString("main_from", "main_from_login")
                .navigation()
        finish()
    }
}
