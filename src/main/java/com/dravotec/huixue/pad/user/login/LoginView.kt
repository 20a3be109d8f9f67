package com.dravotec.huixue.pad.user.login

import com.dravotec.huixue.library.base.mvp.MvpView
import com.dravotec.huixue.library.base.mvp.Presenter
import com.dravotec.huixue.user.MainNavigator

/** The pad login screen, as its presenter sees it. */
interface LoginView : MvpView {
    var mainNavigator: MainNavigator?
    var presenter: LoginPresenterApi
    fun showLoginError(message: String)

    /** The password was wrong [index] times in a row. */
    fun onPasswordMultiFalse(index: Int)
}

interface LoginPresenterApi : Presenter {
    override val view: LoginView
}
