/*
 * Runs the student sign-up screen: it inflates the form, sends clicks to a RegisterPresenter
 * created in onActivityCreated, and implements RegisterView so the presenter can push grade
 * choices, field errors and code-countdown actions back into the views. The register button's
 * enabled state depends on a shared PrivacyState, whose checked flag starts from the stored
 * agreement and is flipped by the privacy icon. presenter, decorView and vCodeDelegate are
 * lateinit and first set in onActivityCreated, so gradeOptions and the view callbacks must not be
 * used before that call. Leaving the screen goes through the host activity's back handling.
 */
package com.dravotec.huixue.user.register

import android.content.Context
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.dravotec.huixue.library.extensions.hideKeyboard
import com.dravotec.huixue.library.extensions.onClick
import com.dravotec.huixue.library.extensions.buildText
import com.dravotec.huixue.library.extensions.color
import com.dravotec.huixue.library.extensions.getTextAsString
import com.dravotec.huixue.library.extensions.enableWhenFilled
import com.dravotec.huixue.library.extensions.showError
import com.dravotec.huixue.library.extensions.visible
import com.dravotec.huixue.library.extensions.clearText
import com.dravotec.huixue.library.base.mvp.MvpPresenter
import com.dravotec.huixue.library.base.mvp.BaseFragment
import com.dravotec.huixue.library.data.channel.api.entities.HfsUserType
import com.dravotec.huixue.library.data.channel.api.entities.request.RegisterParam
import com.dravotec.huixue.library.data.channel.cache.impl.HxSpImpl
import com.dravotec.huixue.library.data.kodein.AppKodein
import com.dravotec.huixue.user.PrivacyState
import com.dravotec.huixue.user.R
import com.dravotec.huixue.user.UsersNavigator
import com.dravotec.huixue.user.login.LoginFragment
import com.dravotec.huixue.user.widget.VCodeTextView
import com.github.salomonbrys.kodein.instance
import kotlinx.android.synthetic.main.fragment_normal_register.*

/**
 * 注册
 */
class RegisterFragment : BaseFragment(), RegisterView {

    // Built on first use by casting presenter, so reading it before onActivityCreated assigns the
    // presenter throws.
    private val gradeOptions by lazy { (presenter as RegisterPresenter).createGradePicker() }

    override lateinit var decorView: ViewGroup

    // Numeric grade sent in RegisterParam; it stays 0 until the presenter calls setGrade.
    private var studentGrade: Int = 0

    override lateinit var presenter: MvpPresenter

    // Null when the host activity does not implement UsersNavigator, and cleared again on detach.
    var usersNavigator: UsersNavigator? = null

    override lateinit var vCodeDelegate: VCodeTextView

    // The same instance is passed to enableWhenFilled and read by updateRegisterButton, so
    // flipping checked here affects both.
    private var privacyEvent: PrivacyState = PrivacyState()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        usersNavigator = activity as? UsersNavigator
    }

    override fun onDetach() {
        super.onDetach()
        usersNavigator = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_normal_register, container, false)
        root?.hideKeyboard()
        return root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        presenter = RegisterPresenter(this)

        // Exposes the activity's content root, not the whole window decor, through decorView.
        decorView = requireActivity().window.decorView.findViewById<ViewGroup>(android.R.id.content)!!

        goLoginTv.onClick {
            gotoLogin()
        }

        goLoginTv.text = buildText {
            append("已有账户？去")
            clickable(color(R.color.r25)) {
                append("登录")
            }
        }

        // Phone and password are read at click time and sent with the student type to request a
        // code.
        vCodeTv.onClick {
            (presenter as RegisterPresenter).getVCode(HfsUserType.STUDENT, phoneEt.getTextAsString(), passwordEt.getTextAsString())
        }

        // The default RegisterView countdown methods drive this view; setting it after the click
        // listener is fine because the listener only runs later.
        vCodeDelegate = vCodeTv

        gradeTv.onClick {
            showGradePicker()
        }

        registerTv.let {
            enableWhenFilled(
                    it,
                    arrayOf<TextView>(phoneEt, passwordEt, vCodeEt),
                    privacyEvent)
            it.onClick {
                // Grade is checked only here, not in updateRegisterButton, so the button can be
                // enabled before a grade is chosen.
                if (gradeTv.getTextAsString().isEmpty()) {
                    toast("年级不能为空，请选择您的当前年级")
                    return@onClick
                }
                gotoRegister()
            }
        }

        // Must run before updateRegisterButton below so the first icon and button state match the
        // saved agreement.
        privacyEvent.checked = AppKodein.kodein.instance<HxSpImpl>().isAgreeThePrivacy()
        privacyImg.onClick {
            privacyEvent.checked = !privacyEvent.checked
            updateRegisterButton()
        }

        updateRegisterButton()

        // Characters 0 to 7, the seven-character agreement prefix, get colour c07; the rest, the
        // agreement title, gets PrivacyLinkSpan, and LinkMovementMethod is what lets privacyTv
        // pass taps to clickable spans.
        val privacyMsg = SpannableStringBuilder("我已阅读并同意《APP使用许可及隐私协议》")
        privacyMsg.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.c07)),
                0, 7, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        privacyMsg.setSpan(PrivacyLinkSpan(this),
                7, privacyMsg.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        privacyTv.movementMethod = LinkMovementMethod.getInstance()
        privacyTv.text = privacyMsg
    }

    private fun showGradePicker() {
        hideKeyboard()
        gradeOptions.pvCustomOptions.show()
    }

    // The last RegisterParam argument is fixed to false; field problems come back through the
    // show*Error callbacks.
    private fun gotoRegister() {
        hideKeyboard()
        (presenter as RegisterPresenter).register(RegisterParam(HfsUserType.STUDENT.value,
                phoneEt.getTextAsString(),
                studentGrade,
                passwordEt.getTextAsString(),
                vCodeEt.getTextAsString(),
                realNameEt.getTextAsString(),
                false))
    }

    /**
     * 去登录页面
     */
    fun gotoLogin() {
        // Goes back by popping the activity's back stack rather than through usersNavigator.
        activity?.onBackPressed()
    }

    // super<RegisterView> selects the interface's default body instead of BaseFragment's.
    override fun setVCodeClickable(enable: Boolean) {
        super<RegisterView>.setVCodeClickable(enable)
    }

    override fun startVCodeCount() {
        super<RegisterView>.startVCodeCount()
    }

    override fun showNameError(error: String) {
        realNameErrorTv.showError(error)
    }

    override fun showPasswordError(error: String) {
        passwordErrorTv.showError(error)
    }

    override fun showPhoneNumberError(error: String) {
        phoneErrorTv.showError(error)
    }

    // linearLayout is shown for both register and code errors; the register message is set
    // directly instead of through showError.
    override fun showRegisterError(error: String) {
        linearLayout.visible()
        registerErrorTv.text = error
    }

    override fun showVCodeError(error: String) {
        linearLayout.visible()
        vCodeErrorTv.showError(error)
    }

    override fun clearVCodeInput() {
        vCodeEt.clearText()
    }

    // Keeps the label and the number in step: the register click checks the label, while the
    // request sends the number.
    override fun setGrade(grade: String, studentGrade: Int) {
        gradeTv.text = grade
        this.studentGrade = studentGrade
    }

    // 同意隐私协议且手机号、密码、验证码均已填写时才可注册
    private fun updateRegisterButton() {
        privacyImg.setImageResource(if (privacyEvent.checked) {
            R.drawable.icon_privacy_check
        } else {
            R.drawable.icon_privacy_uncheck
        })
        // Each labelled return gives false at the first unmet condition, so true is reached only
        // after all four checks pass.
        registerTv.isEnabled = privacyEvent.let {
            if (!it.checked) {
                return@let false
            }
            if (phoneEt.text.isNullOrEmpty()) {
                return@let false
            }
            if (passwordEt.text.isNullOrEmpty()) {
                return@let false
            }
            if (vCodeEt.text.isNullOrEmpty()) {
                return@let false
            }
            return@let true
        }
    }

    override fun robotLogin() {
        // Stores phone and password joined by a single comma in LoginFragment's static field, then
        // goes back.
        LoginFragment.ROBOT_LOGIN_INFO = "${phoneEt.getTextAsString()},${passwordEt.getTextAsString()}"
        activity?.onBackPressed()
    }
}
