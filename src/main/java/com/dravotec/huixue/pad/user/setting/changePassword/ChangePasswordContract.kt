package com.dravotec.huixue.pad.user.setting.changePassword

import com.dravotec.huixue.library.base.mvp.MvpView

/** The pad change-password screen and its presenter. */
interface ChangePasswordContract {

    interface View : MvpView {
        var presenter: Presenter
        /** Leaves the screen once the password is changed. */
        fun finish()
    }

    interface Presenter : com.dravotec.huixue.library.base.mvp.Presenter {
        override val view: View
        /** [passwordLevel]: the strength of the new password, as the server keeps it. */
        fun changePassword(oldPassword: String, newPassword: String, passwordLevel: Int)
    }
}
