/*
 * Checks the phone and password before asking for a sign-up code, and checks phone, password and
 * name before registering. Server failures become field errors or a register error, and network
 * errors become toasts. A successful registration caches the grade and asks the view to log in.
 * The grade picker is built lazily from GRADES and writes the picked grade's text and id back to
 * the view.
 */
package com.dravotec.huixue.pad.user.register

import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.dravotec.huixue.library.base.mvp.MvpView
import com.dravotec.huixue.library.data.channel.api.entities.Grade
import com.dravotec.huixue.library.data.channel.api.entities.HfsUserType
import com.dravotec.huixue.library.data.channel.api.entities.request.RegisterParam
import com.dravotec.huixue.library.data.channel.api.entities.request.VCodeParam
import com.dravotec.huixue.library.data.channel.cache.UserInfoCache
import com.dravotec.huixue.library.data.kodein.AppKodein
import com.dravotec.huixue.library.data.repositories.UserDataSource
import com.dravotec.huixue.library.widget.picker.OptionsPickerDialog
import com.dravotec.huixue.pad.user.validate
import com.dravotec.huixue.pad.user.verifyPassword
import com.dravotec.huixue.pad.user.verifyPhoneNumber
import com.dravotec.huixue.pad.user.verifyRealName
import com.github.salomonbrys.kodein.instance

/** The pad twin of the phone RegisterPresenter: the same checks, codes and grade picker. */
class RegisterPresenter(private val view: RegisterView,
                        private val userDataSource: UserDataSource = AppKodein.kodein.instance()) : RegisterPresenterContract {

    /** Phones the server answered with code 1008: already registered. */
    private val registeredPhones = mutableSetOf<String>()

    /**
     * Built once from the registeredPhones set and the message that the 1008 answers show.
     */
    private val phoneVerifier = verifyPhoneNumber(registeredPhones, "该手机号已注册，请直接登录")

    /**
     * Binds itself into the view at construction.
     */
    init {
        view.presenter = this
    }

    override fun getView(): MvpView = view

    /**
     * Built on first read, so view.context() and decorView must be ready at that moment, not when
     * the presenter is made.
     */
    override val gradePickerOptions by lazy {
        // Only the first option index p1 is used. It indexes GRADES, the same list the rows come
        // from, so row 4 gives CHU_YI's text and value.
        OptionsPickerDialog(view.context(), "请选择当前年级",
                OnOptionsSelectListener { p1, _, _, _ -> view.setGrade(GRADES[p1].text, GRADES[p1].value) },
                GRADES.map { it.text }, view.decorView)
    }

    override fun getVCode(phone: String, password: String) {
        // Both checks run before the test, so each field is checked in one tap.
        val isPhoneOK = validate(phone, phoneVerifier, view::showPhoneNumberError)
        val isPWordOK = validate(password, verifyPassword, view::showPasswordError)
        if (isPhoneOK && isPWordOK) {
            // The button stays unclickable until onFinally.
            view.setVCodeClickable(false)
            view.showProgress("正在获取验证码")
            view.showVCodeError("")
            view.clearVCodeInput()
            // Sign-up codes are always requested with the STUDENT user type.
            userDataSource.getSignUpVCode(VCodeParam(HfsUserType.STUDENT.value, phone))
                    .uiSubscribeBy(onError = { view.toast("获取验证码失败，请稍后重试") },
                                   onFinally = {
                                       view.dismissProgress()
                                       view.setVCodeClickable(true)
                                   },
                                   onFail = {
                                       if (it.code == 1008) {
                                           // Recorded in the verifier's set, then the verifier's
                                           // own message is shown.
                                           registeredPhones += phone
                                           view.showPhoneNumberError("该手机号已注册，请直接登录")
                                       } else view.toast(it.msg)
                                   },
                                   onNext = {
                                       view.toast("验证码发送成功")
                                       view.startVCodeCount()
                                   })
        }
    }

    override fun startRegister(registerParam: RegisterParam) {
        val isPhoneOK = validate(registerParam.phone, phoneVerifier, view::showPhoneNumberError)
        val isPWordOK = validate(registerParam.password, verifyPassword, view::showPasswordError)
        // All three checks run before the &&, so every field is checked at once.
        val isNameOK = validate(registerParam.studentName, verifyRealName, view::showNameError)
        view.showVCodeError("")
        if (isPhoneOK && isPWordOK && isNameOK) {
            view.showProgress("正在注册新账号")
            // On success the grade id is mapped back through Grade.of. An id that matches no Grade
            // is cached as -1.
            userDataSource.register(registerParam)
                    .uiSubscribeBy(onError = { view.toast("注册失败，请稍后重试") },
                                   onFinally = { view.dismissProgress() },
                                   onFail = {
                                       when (it.code) {
                                           // Here 1007 is shown as a wrong code, on the code
                                           // field.
                                           1007 -> view.showVCodeError("验证码错误，请重新输入")
                                           1008 -> {
                                               registeredPhones += registerParam.phone
                                               view.showPhoneNumberError("该手机号已注册，请直接登录")
                                           }
                                           else -> view.showRegisterError(it.msg)
                                       }
                                   },
                                   onNext = {
                                       view.toast("注册成功")
                                       AppKodein.kodein.instance<UserInfoCache>().setGrade(Grade.of(registerParam.grade)?.value ?: -1)
                                       view.robotLogin()
                                   })
        }
    }

    /**
     * GRADES fixes both the picker rows and their index mapping. Reordering it changes which grade
     * each row sends.
     */
    companion object {
        /** The grades a student can register in, in picker order. */
        private val GRADES = listOf(Grade.SAN_XIA, Grade.XIAO_SI, Grade.XIAO_WU, Grade.XIAO_LIU, Grade.CHU_YI,
                Grade.CHU_ER, Grade.CHU_SAN, Grade.CHU_SI, Grade.GAO_YI, Grade.GAO_ER_LI, Grade.GAO_ER_WEN,
                Grade.GAO_SAN_LI, Grade.GAO_SAN_WEN)
    }
}
