package com.dravotec.huixue.user.register

import android.view.ViewGroup
import com.dravotec.huixue.library.base.mvp.MvpPresenter
import com.dravotec.huixue.library.base.mvp.MvpView
import com.dravotec.huixue.user.widget.VCodeTextView

/** The phone register screen, as its presenter and the code handlers see it. */
interface RegisterView : MvpView {
    var decorView: ViewGroup
    var presenter: MvpPresenter
    var vCodeDelegate: VCodeTextView

    fun setVCodeClickable(enable: Boolean) {
        vCodeDelegate.isEnabled = enable
    }

    /** The code button counts down its 60 seconds before a new code may be asked for. */
    fun startVCodeCount() {
        vCodeDelegate.startCountdown()
    }

    fun showNameError(error: String)
    fun showPasswordError(error: String)
    fun showPhoneNumberError(error: String)
    fun showRegisterError(error: String)
    fun showVCodeError(error: String)
    fun clearVCodeInput()
    fun setGrade(grade: String, studentGrade: Int)
    fun robotLogin()
}
