/*
 * Drives a registration screen. onActivityCreated wires the inflated layout's listeners and hands
 * phone, password, verification code, grade and name to a RegisterPresenter, which calls back
 * through the RegisterView overrides to show errors, set the grade, control the code button and
 * finish. Before startRegister is called, submission is checked locally in this order: password
 * strength, chosen grade, then the privacy flag. presenter, decorView and vCodeDelegate are
 * lateinit and assigned in onActivityCreated, so no view callback may run before it.
 */
package com.dravotec.huixue.pad.user.register

import android.content.Context
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.dravotec.huixue.library.base.mvp.BaseFragment
import com.dravotec.huixue.library.data.Injector
import com.dravotec.huixue.library.data.channel.api.entities.request.RegisterParam
import com.dravotec.huixue.library.data.channel.cache.impl.HxSpImpl
import com.dravotec.huixue.library.data.kodein.AppKodein
import com.dravotec.huixue.library.widget.PasswordStrength
import com.dravotec.huixue.user.PrivacyState
import com.dravotec.huixue.pad.user.R
import com.dravotec.huixue.user.UsersNavigator
import com.dravotec.huixue.pad.user.checkPasswordStrength
import com.dravotec.huixue.pad.user.login.LoginFragment
import com.dravotec.huixue.user.widget.VCodeTextView
import com.github.salomonbrys.kodein.instance

import com.dravotec.huixue.library.extensions.clearText
import com.dravotec.huixue.library.extensions.disableWhenInputEmpty
import com.dravotec.huixue.library.extensions.color
import com.dravotec.huixue.library.extensions.getTextAsString
import com.dravotec.huixue.library.extensions.inputTextChange
import com.dravotec.huixue.library.extensions.onClick
import com.dravotec.huixue.library.extensions.hideKeyboard
import com.dravotec.huixue.library.extensions.showError
import com.dravotec.huixue.library.extensions.setVCodeEnabled
import com.dravotec.huixue.library.extensions.buildText
import com.dravotec.huixue.library.extensions.startVCodeCount60s
import com.dravotec.huixue.library.extensions.visible
import com.dravotec.huixue.library.dialog.DialogUtils

import kotlinx.android.synthetic.main.fragment_normal_register.*

/**
 * 用户注册
 */
class RegisterFragment : BaseFragment(), RegisterView {

    private val injector: Injector = AppKodein.kodein.instance()

    // Lazy, so presenter is read only on the first grade tap, after onActivityCreated has assigned
    // it; reading it at construction would throw because presenter is lateinit.
    private val gradeOptions by lazy {
        presenter.gradePickerOptions
    }
    private var privacyEvent = PrivacyState()
    // Grade id sent in RegisterParam; it stays 0 until setGrade runs, but submission is refused
    // while gradeTv is empty.
    private var studentGrade = 0
    override lateinit var presenter: RegisterPresenterContract

    /**当前密码强度*/
    private var passwordStrengthValue = 0

    override lateinit var vCodeDelegate: VCodeTextView
    override lateinit var decorView: ViewGroup
    override var usersNavigator: UsersNavigator? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_normal_register, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Assigned before any listener below is attached, since every listener calls into
        // presenter.
        presenter = RegisterPresenter(this)

        // The activity's content container; the !! throws if the lookup returns null.
        decorView = requireActivity().window.decorView.findViewById<ViewGroup>(android.R.id.content)!!

        goLoginTv.onClick { gotoLogin() }
        goLoginTv.text = buildText {
            append("已有账户？去")
            foregroundColor(color(R.color.r25)) {
                append("登录")
            }
        }

        //获取验证码
        vCodeTv.onClick {
            // The password is passed along with the phone, so the presenter receives both when a
            // code is requested.
            presenter.getVCode(phoneEt.getTextAsString(), passwordEt.getTextAsString())
        }
        // The same TextView is exposed through the view contract as the verification-code
        // delegate.
        vCodeDelegate = vCodeTv

        //选择年级
        gradeTv.onClick {
            //隐藏键盘
            hideKeyboard()
            gradeOptions.pvCustomOptions.show()
        }

        // Each edit recomputes strength, so passwordStrengthValue matches the current text when
        // register is tapped.
        passwordEt.inputTextChange { text ->
            checkPasswordStrength(text.toString())
        }


        //提交
        registerTv.disableWhenInputEmpty(phoneEt, passwordEt, vCodeEt)
        registerTv.onClick {
            // Strength 0 or 1 shows the weak-password dialog and stops; for example, strength 2
            // passes to the grade check.
            if (passwordStrengthValue < 2) {
                showWeakPasswordTip()
                return@onClick
            }
            if (gradeTv.getTextAsString().isEmpty()) {
                toast("年级不能为空，请选择您的当前年级")
                return@onClick
            }
            // The keyboard is hidden only after the strength and grade checks pass, and before the
            // privacy check.
            hideKeyboard()
            if (privacyEvent.checked) {
                // autoLogin is false, and the stored strength level is sent as passwordLevel.
                presenter.startRegister(
                        RegisterParam(
                                1,
                                phone = phoneEt.getTextAsString(),
                                grade = studentGrade,
                                password = passwordEt.getTextAsString(),
                                vCode = vCodeEt.getTextAsString(),
                                studentName = realNameEt.getTextAsString(),
                                autoLogin = false,
                                passwordLevel = passwordStrengthValue
                        )
                )
            } else {
                toast("请先勾选同意《APP使用许可及隐私协议》")
            }
        }

        // The initial agreement comes from the stored preference; tapping the icon afterwards only
        // changes privacyEvent.checked.
        privacyEvent.checked = AppKodein.kodein.instance<HxSpImpl>().isAgreeThePrivacy()
        privacyImg.onClick {
            privacyEvent.checked = !privacyEvent.checked
            updatePrivacyIcon()
        }
        // Run once at setup so the icon matches the flag loaded from preferences before any tap.
        updatePrivacyIcon()

        val text = "我已阅读并同意《APP使用许可及隐私协议》"
        val privacyText = SpannableStringBuilder(text).apply {
            // Range 0..7 covers the seven characters before 《 and gets colour c07; 7 to the end
            // covers the bracketed title and gets the link span, so editing the text requires new
            // indices.
            setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.c07)), 0, 7, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            setSpan(PrivacyLinkSpan(this@RegisterFragment), 7, text.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        }

        // Without this movement method the link span would not receive taps.
        privacyTv.movementMethod = LinkMovementMethod.getInstance()
        privacyTv.text = privacyText
    }

    private fun updatePrivacyIcon() {
        privacyImg.setImageResource(
            if (privacyEvent.checked) R.drawable.icon_privacy_check else R.drawable.icon_privacy_uncheck
        )
    }

    /**
     * 密码强度检测
     */
    private fun checkPasswordStrength(text: String) {
        // The extension returns a pair of numeric strength and display label.
        val (strength, label) = text.checkPasswordStrength()
        passwordStrengthTv.text = label
        passwordStrengthValue = strength
        // A strength outside 0..3 still updates the label text and passwordStrengthValue but leaves
        // the strength bar as it was.
        when(strength) {
            0 -> passwordStrength.setStrength(PasswordStrength.EMPTY)
            1 -> passwordStrength.setStrength(PasswordStrength.WEAK)
            2 -> passwordStrength.setStrength(PasswordStrength.MIDDLE)
            3 -> passwordStrength.setStrength(PasswordStrength.STRONG)
            else -> {
            }
        }
    }

    /**
     * 弱密码提示
     */
    private fun showWeakPasswordTip() {
        activity?.let {
            // Nothing is shown when the fragment has no activity, and ?.show() skips a null
            // dialog.
            DialogUtils.createDialog(it) {
                setDialogTitle("温馨提示")
                setContent("密码强度较弱，请修改密码后完成注册")
                showRightButton("我知道了")
            }?.show()
        }
    }

    // The label goes to the screen and the id is kept for RegisterParam; once a label is set, the
    // empty-grade check passes.
    override fun setGrade(grade: String, gradeId: Int) {
        gradeTv.text = grade
        this.studentGrade = gradeId
    }

    override fun setVCodeClickable(clickable: Boolean) {
        setVCodeEnabled(clickable)
    }

    override fun showNameError(error: String) {
        realNameErrorTv.showError(error)
    }

    override fun showPasswordError(error: String) {
        // A blank error hides the whole layout; any other text makes it visible and shows the
        // message.
        passwordErrorLayout.visible()
        if (error.isBlank()) {
            passwordErrorLayout.visibility = View.GONE
        } else {
            passwordErrorLayout.visibility = View.VISIBLE
            passwordErrorTv.text = error
        }
    }

    override fun showPhoneNumberError(error: String) {
        phoneErrorTv.showError(error)
    }


    override fun showVCodeError(error: String) {
        // linearLayout holds both this error and the register error, so either one makes it
        // visible.
        linearLayout.visible()
        vCodeErrorTv.showError(error)
    }

    override fun startVCodeCount() {
        // The countdown runs through a shared extension, so its length and button behaviour are
        // defined outside this fragment.
        startVCodeCount60s()
    }

    override fun clearVCodeInput() {
        vCodeEt.clearText()
    }

    override fun showRegisterError(error: String) {
        linearLayout.visible()
        registerErrorTv.text = error
    }

    override fun robotLogin() {
        // The entered phone and password are written to a static field on LoginFragment before the
        // back press leaves this screen.
        LoginFragment.ROBOT_LOGIN_INFO = phoneEt.getTextAsString() to passwordEt.getTextAsString()
        activity?.onBackPressed()
    }

    override fun gotoLogin() {
        // Leaving goes through the activity's back handling and not through usersNavigator.
        activity?.onBackPressed()
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // This is null when the host activity does not implement UsersNavigator.
        usersNavigator = activity as? UsersNavigator
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        // Drops the activity reference taken in onAttach so it is not held after detach.
        usersNavigator = null
    }

    companion object {
        /**
         * Lives in the companion, so it is shared by every instance, and each newInstance call
         * overwrites it; the default is a no-op.
         */
        var goToPrivacyView: () -> Unit = {}
        fun newInstance(goToPrivacyView: () -> Unit = {}): RegisterFragment {
            this.goToPrivacyView = goToPrivacyView
            return RegisterFragment()
        }
    }
}
