/*
 * Adds the login fragment to usersContainer once, on first creation, and swaps the register or
 * reset-password fragment into the same container through fragmentNavigate. Subclasses pick the
 * fragments by overriding the three create methods.
 */
package com.dravotec.huixue.user.entrance

import android.os.Bundle
import android.support.v4.app.Fragment
import com.dravotec.huixue.R
import com.dravotec.huixue.library.base.mvp.BaseActivity
import com.dravotec.huixue.library.common.fragment.FragmentLauncher
import com.dravotec.huixue.library.common.fragment.fragmentNavigate
import com.dravotec.huixue.user.UsersNavigator
import com.dravotec.huixue.user.login.LoginFragment
import com.dravotec.huixue.user.password.ResetPasswordFragment
import com.dravotec.huixue.user.register.RegisterFragment

/**
 * Hosts the account screens: login first; register and reset password open over it, and Back
 * returns to login.
 */
abstract class BaseUsersActivity : BaseActivity(), UsersNavigator {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_users)
        // On re-creation the fragment manager restores the fragments itself, so adding again would
        // stack a second login page.
        if (savedInstanceState == null) {
            FragmentLauncher.addFragment(this, createLoginFragment(), R.id.usersContainer)
        }
    }

    /**
     * Open so that a subclass can supply its own fragment for the same container, as with the two
     * below.
     */
    protected open fun createLoginFragment(): Fragment = LoginFragment()

    protected open fun createRegisterFragment(): Fragment = RegisterFragment()

    protected open fun createResetPasswordFragment(): Fragment = ResetPasswordFragment()

    override fun gotoRegister() = fragmentNavigate(createRegisterFragment(), R.id.usersContainer)

    override fun gotoResetPassword() = fragmentNavigate(createResetPasswordFragment(), R.id.usersContainer)
}
