/*
 * Declares both sides of the pad reset-password screen. The presenter asks the server for a code
 * and sends the reset. It answers the view through error hints for each field, code input clearing
 * and a move to login.
 */
package com.dravotec.huixue.pad.contract

import com.dravotec.huixue.library.base.mvp.MvpPresenter
import com.dravotec.huixue.library.base.mvp.MvpView
import com.dravotec.huixue.library.data.channel.api.entities.request.ResetPasswordParam
import com.dravotec.huixue.library.data.channel.api.entities.request.VCodeParam
import com.dravotec.huixue.library.extensions.VCodeHost
import com.dravotec.huixue.user.widget.VCodeTextView

/** The pad reset-password screen, as its presenter sees it. */
interface ResetPasswordView : MvpView, VCodeHost {
    var presenter: ResetPasswordContract
    override var vCodeDelegate: VCodeTextView
    fun showPhoneNumberError(hint: String)
    fun showVCodeError(hint: String)
    fun showResetPasswordError(hint: String)
    /**
     * The presenter calls this before each new code request, after the phone check passes.
     */
    fun clearVCodeInput()
    fun gotoLogin()
}

interface ResetPasswordContract : MvpPresenter {
    fun requestVCode(vCodeParam: VCodeParam)
    fun resetPassword(resetPasswordParam: ResetPasswordParam)
}
