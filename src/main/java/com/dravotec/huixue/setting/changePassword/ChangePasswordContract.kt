package com.dravotec.huixue.setting.changePassword

import com.dravotec.huixue.library.base.mvp.MvpView
import com.dravotec.huixue.library.base.mvp.Presenter

/** The phone change-password screen and its presenter. */
interface ChangePasswordContract {

    interface ChangePasswordView : MvpView {
        var presenter: ChangePasswordPresenter
        /** Leaves the screen once the password is changed. */
        fun finish()
    }

    interface ChangePasswordPresenter : Presenter {
        override val view: ChangePasswordView
        fun changePassword(oldPassword: String, newPassword: String, confirmPassword: String)
    }
}
