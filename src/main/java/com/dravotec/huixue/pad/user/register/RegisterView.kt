/*
 * Declares the register screen and its presenter. The presenter validates input, shows errors for
 * each field and starts the code countdown. The view supplies the root for the picker and performs
 * the automatic login and the navigation.
 */
package com.dravotec.huixue.pad.user.register

import android.view.ViewGroup
import com.dravotec.huixue.library.base.mvp.MvpPresenter
import com.dravotec.huixue.library.base.mvp.MvpView
import com.dravotec.huixue.library.data.channel.api.entities.request.RegisterParam
import com.dravotec.huixue.library.extensions.VCodeHost
import com.dravotec.huixue.library.widget.picker.OptionsPickerDialog
import com.dravotec.huixue.user.UsersNavigator
import com.dravotec.huixue.user.widget.VCodeTextView

/** The pad register screen, as its presenter sees it. */
interface RegisterView : MvpView, VCodeHost {
    var presenter: RegisterPresenterContract
    override var vCodeDelegate: VCodeTextView
    /**
     * The root the grade picker is attached to. It must be set before gradePickerOptions is first
     * read.
     */
    var decorView: ViewGroup
    var usersNavigator: UsersNavigator?
    fun setGrade(grade: String, gradeId: Int)
    /**
     * The presenter turns this off for a code request and back on in onFinally.
     */
    fun setVCodeClickable(clickable: Boolean)
    fun showNameError(error: String)
    fun showPasswordError(error: String)
    fun showPhoneNumberError(error: String)
    fun showVCodeError(error: String)
    fun showRegisterError(error: String)
    fun startVCodeCount()
    fun clearVCodeInput()
    fun robotLogin()
    fun gotoLogin()
}

interface RegisterPresenterContract : MvpPresenter {
    /** The grade picker, built once, in the screen's content view. */
    val gradePickerOptions: OptionsPickerDialog
    fun getVCode(phone: String, password: String)
    fun startRegister(registerParam: RegisterParam)
}
