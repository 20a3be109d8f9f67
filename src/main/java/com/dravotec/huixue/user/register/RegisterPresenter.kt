/*
 * Drives the registration screen. It checks phone and password before requesting an SMS code.
 * Before submitting a registration it checks them again, plus the name for students, and turns
 * each server outcome into view updates. Outcomes of the code request go to the GetVCode handler
 * objects, while registration uses inline lambdas. Both flows add the phone to registeredPhones
 * when the server answers code 1008, and that set instance is handed to the phone verifier that
 * both flows use. The grade picker reports the chosen grade's text and value to the view.
 */
package com.dravotec.huixue.user.register

import android.view.View

import com.dravotec.huixue.library.data.repositories.UserDataSource
import com.dravotec.huixue.library.widget.picker.OptionsPickerDialog
import com.dravotec.huixue.library.data.channel.cache.UserInfoCache
import com.dravotec.huixue.library.data.kodein.AppKodein
import com.dravotec.huixue.library.base.mvp.MvpPresenter
import com.dravotec.huixue.library.base.mvp.MvpView
import com.dravotec.huixue.library.data.channel.api.entities.request.VCodeParam
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import timber.log.Timber

import com.dravotec.huixue.library.data.channel.api.entities.Grade
import com.dravotec.huixue.library.data.channel.api.entities.HfsUserType
import com.dravotec.huixue.library.data.channel.api.entities.request.RegisterParam
import com.dravotec.huixue.library.data.channel.cache.impl.UserSpImpl
import com.dravotec.huixue.pad.user.verifyPhoneNumber
import com.dravotec.huixue.pad.user.verifyPassword
import com.dravotec.huixue.pad.user.verifyRealName
import com.dravotec.huixue.pad.user.validate
import com.github.salomonbrys.kodein.instance

class RegisterPresenter(internal val view: RegisterView,
                        private val userDataSource: UserDataSource = AppKodein.kodein.instance()) : MvpPresenter {

    /**
     * Phones the server reported as registered (code 1008). Both GetVCodeFailHandler and register
     * add to it, and as a set it ignores duplicates.
     */
    internal val registeredPhones = mutableSetOf<String>()

    /**
     * Receives this same set instance, not a copy. Phones added later can therefore count in later
     * checks, provided verifyPhoneNumber reads the set when it checks.
     */
    private val phoneVerifier =
        verifyPhoneNumber(registeredPhones, "该手机号已注册，请直接登录")

    /**
     * Register's success path casts this to UserSpImpl to store the grade. The cast throws if the
     * injected cache is another implementation.
     */
    private val userSp: UserInfoCache = AppKodein.kodein.instance()

    /**
     * Attaches itself to the view during construction, so the view can reach the presenter from
     * the start.
     */
    init {
        view.presenter = this
    }

    override fun getView(): MvpView {
        return view
    }

    /**
     * 初始化年级选择器
     */
    fun createGradePicker(): OptionsPickerDialog {
        // The list order fixes the picker index: options1 in the listener indexes this list.
        val allGrades = listOf(
            Grade.SAN_XIA.text, Grade.XIAO_SI.text, Grade.XIAO_WU.text,
            Grade.XIAO_LIU.text, Grade.CHU_YI.text, Grade.CHU_ER.text, Grade.CHU_SAN.text,
            Grade.CHU_SI.text, Grade.GAO_YI.text, Grade.GAO_ER_LI.text, Grade.GAO_ER_WEN.text,
            Grade.GAO_SAN_LI.text, Grade.GAO_SAN_WEN.text
        )
        // Turns the chosen index back into a Grade. options1 indexes allGrades, and that text is
        // matched against each Grade's text.
        val listener = object : OnOptionsSelectListener {

            override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
                val current =
                    when (allGrades[options1]) {
                        Grade.SAN_XIA.text  -> Grade.SAN_XIA
                        Grade.XIAO_SI.text  -> Grade.XIAO_SI
                        Grade.XIAO_WU.text  -> Grade.XIAO_WU
                        Grade.XIAO_LIU.text -> Grade.XIAO_LIU
                        Grade.CHU_YI.text   -> Grade.CHU_YI
                        Grade.CHU_ER.text   -> Grade.CHU_ER
                        Grade.CHU_SAN.text  -> Grade.CHU_SAN
                        Grade.CHU_SI.text   -> Grade.CHU_SI
                        Grade.GAO_YI.text   -> Grade.GAO_YI
                        Grade.GAO_ER_LI.text   -> Grade.GAO_ER_LI
                        Grade.GAO_ER_WEN.text   -> Grade.GAO_ER_WEN
                        Grade.GAO_SAN_LI.text   -> Grade.GAO_SAN_LI
                        Grade.GAO_SAN_WEN.text  -> Grade.GAO_SAN_WEN
                        else            -> null
                    }
                // A text with no match sends -1 as the value. For example, options1 = 0 gives
                // SAN_XIA's text with SAN_XIA.value.
                view.setGrade(allGrades[options1], current?.value ?: -1)
            }
        }
        // The dialog lists allGrades in order and hands each pick to the listener above.
        return OptionsPickerDialog(view.context(), "请选择当前年级", listener, allGrades, view.decorView)
    }

    /**
     * Asks for the SMS code of a new account, once phone and password pass their checks; the
     * code button stays disabled until the answer.
     */
    fun getVCode(userType: HfsUserType, phone: String, password: String) {
        // Both checks run before the if, so each field shows its own error even when the other
        // field fails.
        val isPhoneOK = validate(phone, phoneVerifier, GetVCodePhoneVerified(view))
        val isPasswordOK = validate(password, verifyPassword, GetVCodePasswordVerified(view))
        if (isPhoneOK && isPasswordOK) {
            // Stays disabled until GetVCodeFinallyHandler re-enables it, so no second request
            // starts while one is pending.
            view.setVCodeClickable(false)
            view.showProgress("正在获取验证码")
            // Clears any earlier code error and typed code, since a new code is being requested.
            view.showVCodeError("")
            view.clearVCodeInput()
            // The phone is passed so the fail handler can record it on code 1008.
            userDataSource.getSignUpVCode(VCodeParam(userType.value, phone))
                    .uiSubscribeBy(onError = GetVCodeErrorHandler(this),
                                   onFinally = GetVCodeFinallyHandler(this),
                                   onFail = GetVCodeFailHandler(this, phone),
                                   onNext = GetVCodeSuccessHandler(this))
        }
    }

    fun register(registerParam: RegisterParam) {
        // As in getVCode, every check runs first so all field errors appear together.
        val isPhoneOK = validate(registerParam.phone, phoneVerifier, view::showPhoneNumberError)
        val isPasswordOK = validate(registerParam.password, verifyPassword, view::showPasswordError)
        // 学生才要验证名字
        val isNameOK =
            if (registerParam.userType == HfsUserType.STUDENT.value)
                validate(registerParam.studentName, verifyRealName, view::showNameError)
            else true

        // Cleared even when validation fails, so an old code error does not stay beside new field
        // errors.
        view.showVCodeError("")
        if (isPhoneOK && isPasswordOK && isNameOK) {
            view.showProgress("正在注册新账号")
            val task = userDataSource.register(registerParam)
            // On success, the grade text goes through Grade.of and is stored as its value, or -1
            // if unknown, and then view.robotLogin is called. On failure, 1007 marks the code as
            // wrong and 1008 records the phone, as in GetVCodeFailHandler.
            task.uiSubscribeBy(onError = { view.toast("注册失败，请稍后重试") },
                               onFinally = { view.dismissProgress() },
                               onFail = { result ->
                                   when (result.code) {
                                       1007 -> {
                                           // 验证码错误
                                           view.showVCodeError("验证码错误，请重新输入")
                                       }
                                       1008 -> {
                                           // Recorded in the set shared with phoneVerifier, so
                                           // later phone checks can use it.
                                           registeredPhones += registerParam.phone
                                           view.showPhoneNumberError("该手机号已注册，请直接登录")
                                       }
                                       else -> view.showRegisterError(result.msg)
                                   }
                               },
                               onNext = {
                                   view.toast("注册成功")
                                   // 存储年级字段
                                   val currentGrade = Grade.of(registerParam.grade)
                                   (userSp as UserSpImpl).setGrade(currentGrade?.value ?: -1)
                                   Timber.d("注册完成，年级字段 = %s", (userSp as UserSpImpl).getGrade())
                                   view.robotLogin()
                               })
        }
    }
}
