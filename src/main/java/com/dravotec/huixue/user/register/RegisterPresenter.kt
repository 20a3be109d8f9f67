package com.dravotec.huixue.user.register

import android.view.View

import core.app.main.library.data.user.UserDataSource
import core.app.main.library.widget.picker.OptionsPickerDialog
import core.app.main.library.data.cache.user.UserSp
import core.app.main.library.data.di.KodeinHolder
import core.app.main.user.register.BasePresenter
import core.app.main.user.register.RegisterView
import core.mvp.base.BaseView

import com.dravotec.huixue.library.data.channel.api.entities.Grade
import com.dravotec.huixue.library.data.channel.api.entities.HfsUserType
import com.dravotec.huixue.library.data.channel.api.entities.request.RegisterParam
import com.dravotec.huixue.library.data.channel.cache.impl.UserSpImpl
import com.dravotec.huixue.user.createPhoneNumberVerifier
import com.dravotec.huixue.user.passwordVerifier
import com.dravotec.huixue.user.realNameVerifier
import com.dravotec.huixue.user.validateAndShowError
import com.github.salomonbrys.kodein.instance

/**
 * Registers itself with the view on construction. userDataSource defaults to the Kodein binding.
 */
class RegisterPresenter(internal val view: RegisterView,
                        private val userDataSource: UserDataSource = KodeinHolder.kodein.instance()) : BasePresenter {

    /**
     * Phones the server answered with code 1008. This presenter and GetVCodeFailHandler add to it,
     * and it is handed to phoneVerifier.
     */
    internal val registeredPhones = mutableSetOf<String>()

    private val phoneVerifier =
        createPhoneNumberVerifier(registeredPhones, "该手机号已注册，请直接登录")

    private val userSp: UserSp = KodeinHolder.kodein.instance()

    init {
        view.setPresenter(this)
    }

    override fun getView(): BaseView {
        return view
    }

    /**
     * 初始化年级选择器
     */
    fun createGradePicker(): OptionsPickerDialog {
        // The list order fixes the picker index: p1 in the listener indexes this list.
        val allGrades = listOf(
            Grade.SAN_XIA.text, Grade.XIAO_SI.text, Grade.XIAO_WU.text,
            Grade.XIAO_LIU.text, Grade.CHU_YI.text, Grade.CHU_ER.text, Grade.CHU_SAN.text,
            Grade.CHU_SI.text, Grade.GAO_YI.text, Grade.GAO_ER_LI.text, Grade.GAO_ER_WEN.text,
            Grade.GAO_SAN_LI.text, Grade.GAO_SAN_WEN.text
        )
        val listener = object : c.e.a.h.d {

            override fun a(p1: Int, p2: Int, p3: Int, v: View?) {
                // Maps the picked text back to its Grade. Text with no match gives null, which
                // reaches the view as -1.
                val current =
                    when (allGrades[p1]) {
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
                view.setGrade(allGrades[p1], current?.value ?: -1)
            }
        }
        return OptionsPickerDialog(view.context(), "请选择当前年级", listener, allGrades, view.getDecorView())
    }

    fun register(registerParam: RegisterParam) {
        // Each check is its own statement, so every failing field shows its error in one pass.
        val isPhoneOK = validateAndShowError(registerParam.phone, phoneVerifier, view::showPhoneNumberError)
        val isPWordOK = validateAndShowError(registerParam.password, passwordVerifier, view::showPasswordError)
        // 学生才要验证名字
        val isNameOK =
            if (registerParam.userType == HfsUserType.STUDENT.value)
                validateAndShowError(registerParam.studentName, realNameVerifier, view::showNameError)
            else true

        // Clears any earlier code error before this attempt.
        view.showVCodeError("")
        if (isPhoneOK && isPWordOK && isNameOK) {
            view.showProgress("正在注册新账号")
            val task = userDataSource.register(registerParam)
            // onFinally hides the progress shown above. On success the grade is stored under
            // key_grade, or -1 if Grade.of finds none. This needs userSp to be a UserSpImpl, or
            // the cast throws.
            task.uiSubscribeBy(onError = { view.toast("注册失败，请稍后重试") },
                               onFinally = { view.dismissProgress() },
                               onFail = { result ->
                                   when (result.code) {
                                       1007 -> {
                                           // 验证码错误
                                           view.showVCodeError("验证码错误，请重新输入")
                                       }
                                       1008 -> {
                                           // Records the phone in the set handed to phoneVerifier.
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
                                   (userSp as UserSpImpl).editor().putInt("key_grade", currentGrade?.value ?: -1)
                                   t.a.a.d.a("注册完成，年级字段 = %s", (userSp as UserSpImpl).grade())
                                   view.robotLogin()
                               })
        }
    }
}
