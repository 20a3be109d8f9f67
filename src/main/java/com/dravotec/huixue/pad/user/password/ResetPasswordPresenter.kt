/*
 * Checks the phone before asking the server for a reset code, and checks the phone and new
 * password before sending the reset. Each request shows progress and turns failure codes into
 * field errors or toasts. phoneNotRegistered only grows from server answers, and phoneVerifier is
 * built from that same set, so later checks go against every phone collected so far in this
 * presenter.
 */
package com.dravotec.huixue.pad.user.password

import com.dravotec.huixue.library.base.mvp.MvpView
import com.dravotec.huixue.library.data.channel.api.entities.request.ResetPasswordParam
import com.dravotec.huixue.library.data.channel.api.entities.request.VCodeParam
import com.dravotec.huixue.library.data.kodein.AppKodein
import com.dravotec.huixue.library.data.repositories.UserDataSource
import com.dravotec.huixue.library.extensions.setVCodeEnabled
import com.dravotec.huixue.library.extensions.startVCodeCount60s
import com.dravotec.huixue.pad.contract.ResetPasswordContract
import com.dravotec.huixue.pad.contract.ResetPasswordView
import com.dravotec.huixue.pad.user.validate
import com.dravotec.huixue.pad.user.verifyPassword
import com.dravotec.huixue.pad.user.verifyPhoneNumber
import com.github.salomonbrys.kodein.instance

/** The pad twin of the phone ResetPasswordPresenter: the same checks and answers. */
class ResetPasswordPresenter(private val view: ResetPasswordView,
                             private val userDataSource: UserDataSource = AppKodein.kodein.instance()) : ResetPasswordContract {

    /** Phones the server answered with code 1006: not registered. */
    private val phoneNotRegistered = mutableSetOf<String>()

    /**
     * Built once from the phoneNotRegistered set and the same message that the 1006 answers show.
     */
    private val phoneVerifier = verifyPhoneNumber(phoneNotRegistered, "手机号还未注册，请先注册")

    /**
     * Binds itself into the view at construction, so the view needs no separate call to get its
     * presenter.
     */
    init {
        view.presenter = this
    }

    override fun getView(): MvpView = view

    override fun requestVCode(vCodeParam: VCodeParam) {
        if (validate(vCodeParam.phone, phoneVerifier, view::showPhoneNumberError)) {
            // The code button is disabled while the request runs, and onFinally enables it again.
            view.setVCodeEnabled(false)
            view.showProgress("正在获取验证码")
            view.showVCodeError("")
            view.clearVCodeInput()
            userDataSource.getResetPasswordVCode(vCodeParam)
                    .uiSubscribeBy(onError = { view.toast("获取验证码失败，请稍后重试") },
                                   onNext = {
                                       view.toast("验证码发送成功")
                                       view.startVCodeCount60s()
                                   },
                                   onFail = {
                                       if (it.code == 1006) {
                                           // Adds the phone to the set the verifier was built
                                           // with, then shows the same message the verifier
                                           // carries.
                                           phoneNotRegistered.add(vCodeParam.phone)
                                           view.showPhoneNumberError("手机号还未注册，请先注册")
                                       } else view.toast(it.msg)
                                   },
                                   onFinally = {
                                       view.dismissProgress()
                                       view.setVCodeEnabled(true)
                                   })
        }
    }

    /**
     * Only the phone and the new password are checked here. The code in the param goes to the
     * server unchecked.
     */
    override fun resetPassword(resetPasswordParam: ResetPasswordParam) {
        // Both results are computed before the test, not inside one &&, so both fields get their
        // check in a single tap.
        val phoneVerified = validate(resetPasswordParam.phone, phoneVerifier, view::showPhoneNumberError)
        val passwordVerified = validate(resetPasswordParam.password, verifyPassword, view::showResetPasswordError)
        view.showVCodeError("")
        if (phoneVerified && passwordVerified) {
            view.showProgress("正在修改密码")
            userDataSource.resetPassword(resetPasswordParam)
                    .uiSubscribeBy(onError = { view.toast("修改密码失败，请稍后重试") },
                                   onNext = {
                                       view.toast("密码修改成功")
                                       view.gotoLogin()
                                   },
                                   onFail = {
                                       when (it.code) {
                                           // Here 1007 is shown as a wrong code, so the hint goes
                                           // to the code field and not to the password field.
                                           1007 -> view.showVCodeError("验证码错误，请重新输入")
                                           1006 -> {
                                               phoneNotRegistered.add(resetPasswordParam.phone)
                                               view.showPhoneNumberError("手机号还未注册，请先注册")
                                           }
                                           else -> view.showResetPasswordError(it.msg)
                                       }
                                   },
                                   onFinally = { view.dismissProgress() })
        }
    }
}
