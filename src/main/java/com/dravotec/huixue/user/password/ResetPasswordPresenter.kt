/*
 * Checks reset-password input locally before calling UserDataSource, then drives the PasswordView
 * through progress, toasts, error fields and navigation based on the result. Both flows,
 * requesting a code and resetting the password, share the same phone check. When the server
 * answers with the not-registered code, that phone is added to phoneNotRegistered. That is the
 * same set instance passed to verifyPhoneNumber. Constructing the presenter also registers it on
 * its view.
 */
package com.dravotec.huixue.user.password

import com.dravotec.huixue.library.data.channel.api.entities.request.ResetPasswordParam
import com.dravotec.huixue.library.data.channel.api.entities.request.VCodeParam
import com.dravotec.huixue.library.data.kodein.AppKodein
import com.dravotec.huixue.library.data.repositories.UserDataSource
import com.dravotec.huixue.pad.user.verifyPhoneNumber
import com.dravotec.huixue.pad.user.verifyPassword
import com.dravotec.huixue.pad.user.validate
import com.github.salomonbrys.kodein.instance
import com.dravotec.huixue.library.base.mvp.MvpView

class ResetPasswordPresenter(private val view: PasswordView,
                             private val userDataSource: UserDataSource = AppKodein.kodein.instance()
) : PasswordPresenter {


    override fun getView(): MvpView {
        return view
    }

    val phoneNotRegistered = mutableSetOf<String>()

    /**
     * This must stay below phoneNotRegistered, because property initializers run in declaration
     * order, and the set has to exist before it is handed over.
     */
    val phoneVerifier: (String) -> Pair<Boolean, String> = verifyPhoneNumber(phoneNotRegistered, "手机号还未注册，请先注册")

    /**
     * Runs after both properties are initialised, so the view never sees a half-built presenter.
     */
    init {
        view.presenter = this
    }

    fun getVCode(vCodeParam: VCodeParam) {
        // validate reports any failure through showPhoneNumberError, and only the returned flag
        // gates the request.
        val phoneVerified = validate(vCodeParam.phone, phoneVerifier, view::showPhoneNumberError)
        if (phoneVerified) {
            // Disabling the code button first prevents duplicate requests while one is in flight;
            // onFinally re-enables it.
            view.setVCodeClickable(false)
            view.showProgress("正在获取验证码")
            // An empty string clears any earlier code error, and the old code input is wiped
            // before a new code arrives.
            view.showVCodeError("")
            view.clearVCodeInput()
            userDataSource.getResetPasswordVCode(vCodeParam)
                    .uiSubscribeBy(
                            onError = { view.toast("获取验证码失败，请稍后重试") },
                            onNext = {
                                view.toast("验证码发送成功")
                                view.startVCodeCount()
                            },
                            onFail = {
                                when (it.code) {
                                    // phone number not registered
                                    1006 -> {
                                        // Remembering the phone makes it available to
                                        // phoneVerifier on later attempts.
                                        phoneNotRegistered.add(vCodeParam.phone)
                                        view.showPhoneNumberError("手机号还未注册，请先注册")
                                    }
                                    else -> {
                                        view.toast(it.msg)
                                    }
                                }
                            },
                            onFinally = {
                                view.dismissProgress()
                                view.setVCodeClickable(true)
                            }
                    )
        }
    }

    fun resetPassword(resetPasswordParam: ResetPasswordParam) {
        val phoneVerified = validate(resetPasswordParam.phone, phoneVerifier, view::showPhoneNumberError)
        // Both checks run before the combined test, so a bad phone and a bad password show their
        // errors together.
        val passwordVerified = validate(resetPasswordParam.password, verifyPassword, view::showResetPasswordError)
        // The old code error is cleared on every attempt, even if local validation then fails.
        view.showVCodeError("")
        if (phoneVerified && passwordVerified) {
            view.showProgress("正在修改密码")
            userDataSource.resetPassword(resetPasswordParam)
                    .uiSubscribeBy(
                            onError = { view.toast("修改密码失败，请稍后重试") },
                            onNext = {
                                view.toast("密码修改成功")
                                view.gotoLogin()
                            },
                            onFail = {
                                when (it.code) {
                                    // wrong verification code
                                    1007 -> {
                                        view.showVCodeError("验证码错误，请重新输入")
                                    }
                                    // phone number not registered
                                    1006 -> {
                                        phoneNotRegistered.add(resetPasswordParam.phone)
                                        view.showPhoneNumberError("手机号还未注册，请先注册")
                                    }
                                    else -> {
                                        // Unlike getVCode, other failures are shown in the reset
                                        // error area instead of a toast.
                                        view.showResetPasswordError(it.msg)
                                    }

                                }
                            },
                            onFinally = {
                                view.dismissProgress()
                            }
                    )
        }
    }


}
