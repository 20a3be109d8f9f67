/*
 * The view that the reset-password presenter drives: phone, code and reset errors each have their
 * own method, and the code button is enabled and counted down through the view.
 */
package com.dravotec.huixue.user.password

import com.dravotec.huixue.library.base.mvp.MvpPresenter
import com.dravotec.huixue.library.base.mvp.MvpView
import com.dravotec.huixue.library.extensions.VCodeHost
import com.dravotec.huixue.user.widget.VCodeTextView

/** The phone reset-password screen, as its presenter sees it. */
interface PasswordView : MvpView, VCodeHost {
    var presenter: PasswordPresenter
    override var vCodeDelegate: VCodeTextView
    fun setVCodeClickable(clickable: Boolean)
    fun showPhoneNumberError(error: String)
    fun showResetPasswordError(error: String)
    fun showVCodeError(error: String)
    fun startVCodeCount()
    fun clearVCodeInput()
    fun gotoLogin()
}

/**
 * A plain MvpPresenter with no methods of its own here.
 */
interface PasswordPresenter : MvpPresenter
