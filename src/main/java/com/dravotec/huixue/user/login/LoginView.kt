/*
 * The contract between the phone login screen and its presenter. The view holds the presenter and
 * an optional main navigator, and the presenter logs in with a LoginParam and reports a failure
 * through showLoginError.
 */
package com.dravotec.huixue.user.login

import com.dravotec.huixue.library.base.mvp.MvpView
import com.dravotec.huixue.library.base.mvp.Presenter
import com.dravotec.huixue.library.data.channel.api.entities.request.LoginParam
import com.dravotec.huixue.user.MainNavigator

/** The phone login screen, as its presenter sees it. */
interface LoginView : MvpView {
    var mainNavigator: MainNavigator?
    var presenter: LoginPresenterContract
    fun showLoginError(message: String)
}

interface LoginPresenterContract : Presenter {
    override val view: LoginView
    fun login(loginParam: LoginParam)
}
