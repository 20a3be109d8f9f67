/*
 * Sends the login request with progress shown and turns the server's failure codes into the view's
 * error line. A count of wrong passwords lives in this presenter instance. A successful login
 * clears the count, posts a login event on the bus and asks the view's navigator for the main
 * screen.
 */
package com.dravotec.huixue.pad.user.login

import com.dravotec.huixue.library.data.channel.api.entities.request.LoginParam
import com.dravotec.huixue.library.data.kodein.AppKodein
import com.dravotec.huixue.library.data.repositories.UserDataSource
import com.dravotec.huixue.library.utils.rxbus.RxBus
import com.dravotec.huixue.library.utils.rxbus.RxEvents
import com.github.salomonbrys.kodein.instance

/**
 * Logs in as the phone presenter does, and counts wrong passwords: from the third in a row the
 * view is told the count, which stops at [MAX_WRONG_PASSWORDS].
 */
class LoginPresenter(override val view: LoginView,
                     private val userDataSource: UserDataSource = AppKodein.kodein.instance()) : LoginPresenterApi {

    /**
     * Only a 1007 answer raises this and only onNext clears it. Other failures, including an
     * unknown account or a network error, leave it as it is.
     */
    private var wrongPasswords = 0

    /**
     * This is not declared on LoginPresenterApi, so callers need this class to reach it.
     */
    fun login(loginParam: LoginParam) {
        view.showProgress("登录中")
        userDataSource.login(loginParam)
                .uiSubscribeBy(
                        onError = { view.showLoginError("登录失败，请检查你的网络") },
                        onFinally = { view.dismissProgress() },
                        onFail = {
                            when (it.code) {
                                1007 -> {
                                    view.showLoginError("密码错误")
                                    wrongPasswords++
                                    if (wrongPasswords >= WARN_WRONG_PASSWORDS) {
                                        // With the constants below, the 3rd wrong password in a
                                        // row reports 3, and the 12th reports 10.
                                        view.onPasswordMultiFalse(minOf(wrongPasswords, MAX_WRONG_PASSWORDS))
                                    }
                                }
                                1006 -> view.showLoginError("账号不存在")
                                else -> view.showLoginError(it.msg)
                            }
                        },
                        onNext = {
                            wrongPasswords = 0
                            RxBus.postAndCheck(RxEvents.loginEvent.create())
                            view.mainNavigator?.showMainScreen()
                        })
    }

    companion object {
        const val WARN_WRONG_PASSWORDS = 3
        const val MAX_WRONG_PASSWORDS = 10
    }
}
