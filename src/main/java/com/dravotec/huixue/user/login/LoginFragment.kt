/*
 * Builds the student login screen, which has a username/password form, register and reset-password
 * links, a support-line dialer, a privacy-agreement toggle and an optional quick login through a
 * client app found by LoginSdk. Every login path builds a LoginParam with the student user type
 * and hands it to the presenter created in onActivityCreated, which reports failures back through
 * showLoginError. privacyEvent is shared state: the privacy icon flips it, refreshLoginButton and
 * bindButtonEnabled receive it, and the quick-login click stops while it is unchecked. autoLogin
 * serves both the quick-login callback and the preset credential string in the companion object.
 */
package com.dravotec.huixue.user.login

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListPopupWindow
import android.widget.TextView

import com.dravotec.huixue.library.extensions.bindButtonEnabled
import com.dravotec.huixue.library.extensions.buildText
import com.dravotec.huixue.library.extensions.colorForeground
import com.dravotec.huixue.library.extensions.hideKeyboard
import com.dravotec.huixue.library.extensions.shakeAnim
import com.dravotec.huixue.library.extensions.onClick
import com.dravotec.huixue.library.extensions.trimString
import com.dravotec.huixue.library.base.mvp.BaseFragment
import com.dravotec.huixue.library.data.AppInfo
import com.dravotec.huixue.library.data.channel.api.entities.HfsUserType
import com.dravotec.huixue.library.data.channel.api.entities.request.LoginParam
import com.dravotec.huixue.library.data.channel.cache.SpSource
import com.dravotec.huixue.library.data.channel.cache.UserInfoCache
import com.dravotec.huixue.library.data.kodein.AppKodein
import com.dravotec.huixue.library.utils.hfslogin.AuthCode
import com.dravotec.huixue.library.utils.hfslogin.AuthResult
import com.dravotec.huixue.library.utils.hfslogin.HFSClientType
import com.dravotec.huixue.library.utils.hfslogin.HfsAuthCallback
import com.dravotec.huixue.library.utils.hfslogin.LoginSdk
import com.dravotec.huixue.library.permission.checkCallPhonePermission
import com.dravotec.huixue.user.MainNavigator
import com.dravotec.huixue.user.PrivacyState
import com.dravotec.huixue.user.R
import com.dravotec.huixue.user.UsersNavigator
import com.dravotec.huixue.library.dialog.createDialog
import com.dravotec.huixue.library.dialog.safeShow
import kotlinx.android.synthetic.main.fragment_normal_login.*

class LoginFragment : BaseFragment(), LoginView {
    // Both navigators are filled from the host activity in onAttach and cleared in onDetach, so
    // safe calls on them do nothing when the host does not implement the interface or the fragment
    // is detached.
    private var usersNavigator: UsersNavigator? = null
    private var pop: ListPopupWindow? = null
    private var userSp: UserInfoCache = AppKodein.get()
    private var privacyEvent = PrivacyState()
    override var mainNavigator: MainNavigator? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        usersNavigator = activity as? UsersNavigator
        mainNavigator = activity as? MainNavigator
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_normal_login, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Must run before any click can fire, because presenter is lateinit and reading it earlier
        // throws.
        presenter = LoginPresenter(this)

        goRegisterTv.text = buildText {
            append("没有账户？去")
            inSpans(colorForeground(R.color.r25)) {
                append("注册")
            }
        }

        forgetPwdTv.onClick {
            usersNavigator?.gotoResetPassword()
        }

        kefuTipTv.apply {
            text = buildText {
                append("登录问题请联系客服人员：")
                inSpans(colorForeground(R.color.r01)) {
                    append(KEFU_PHONE)
                }
            }

            onClick {
                if (context.checkCallPhonePermission())
                    showKefuDialog()
            }
        }

        goRegisterTv.onClick {
            usersNavigator?.gotoRegister()
        }

        loginTv.onClick {
            hideKeyboard()
            val param = LoginParam(
                    userType = HfsUserType.STUDENT.value.toString(),
                    username = usernameEt.trimString(),
                    password = passwordEt.trimString(),
                    deviceType = AppKodein.get<AppInfo>().deviceType)
            presenter.login(param)
        }

        // Receives privacyEvent so the binding can take the agreement state into account along
        // with the two fields.
        loginTv.bindButtonEnabled(arrayOf<TextView>(usernameEt, passwordEt), privacyEvent)

        // Prefills the form from the cached account; nothing is filled when the cached username is
        // null or empty.
        fillAccount(userSp.username, userSp.password)

        //好分数登录
        hfsLoginLayout ?.apply {
            // Hidden by default and shown only when LoginSdk reports the student client as
            // installed; the click listener below is attached either way.
            visibility = View.GONE
           if (LoginSdk.hasHftschInstalled(requireContext(), HFSClientType.STUDENT)) {
                visibility = View.VISIBLE
                bottomHintTv ?.text = "好分数账号快速登录"
                bottomHintIv?.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.log_logo_student))
            }

            bottomHintIv?.setOnClickListener {
                //隐私协议未勾选
                if (!privacyEvent.checked) {
                    toast("需先阅读并同意勾选《隐私协议》")
                    return@setOnClickListener
                }
                LoginSdk.launchAuth(
                        requireContext(),
                        HFSClientType.STUDENT,
                        authListener
                )
            }
        }

        // 格式为 "用户名,密码"
        if (ROBOT_LOGIN_INFO.isNotEmpty()) {
            // The string must contain at least one comma, because the destructuring needs two
            // parts and fails otherwise; any parts after the second are ignored. For example
            // "a,b,c" logs in as a with password b.
            val (username, password) = ROBOT_LOGIN_INFO.split(",")
            autoLogin(username, password)
        }

        account_selectorCb.visibility = View.GONE

        // Restores the stored agreement before the toggle handler and the first
        // refreshLoginButton, so the icon and button reflect the saved choice on entry.
        privacyEvent.checked = AppKodein.get<SpSource>().isAgreeThePrivacy()
        privacyImg.onClick {
            privacyEvent.checked = !privacyEvent.checked
            refreshLoginButton()
        }
        refreshLoginButton()

        val privacyHint = SpannableStringBuilder("我已阅读并同意《APP使用许可及隐私协议》")
        // Offset 7 is the length of the lead-in phrase before the title, so the first seven
        // characters get the plain colour and everything from the opening bracket to the end
        // becomes the clickable privacy link.
        privacyHint.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.c07)), 0, 7, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        privacyHint.setSpan(PrivacyClickSpan(this), 7, privacyHint.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        privacyTv.movementMethod = LinkMovementMethod.getInstance()
        privacyTv.text = privacyHint
    }

    // Lazy so requireContext is called on first use, which is a click on the quick-login icon
    // after the fragment is attached.
    private val authListener: LoginSdk.OnAuthListener by lazy {
        object : HfsAuthCallback(requireContext()) {
            override fun onAuth(code: AuthCode, authResult: AuthResult?) {
                super.onAuth(code, authResult)
                if (code == AuthCode.SUCCESS) {
                    // Only a SUCCESS code continues; the other codes get no handling here beyond
                    // the super call.
                    autoLogin(authResult!!.username, authResult.password, authResult.token)
                }
            }
        }
    }

    private fun showKefuDialog() {
        val tempContent = buildText {
            append("是否拨打客服电话：")
            inSpans(colorForeground(R.color.r01)) {
                append(KEFU_PHONE)
            }
        }
        requireActivity().createDialog {
            content = tempContent.toString()
            setRightButton("拨打", true) {
                //拨打电话
                callKefuNumber()
            }
        }.dialog.safeShow()
    }

    // Keeps the icon and the enabled state in step with privacyEvent; the button is enabled only
    // when the agreement is checked and both fields contain text.
    private fun refreshLoginButton() {
        privacyImg.setImageResource(if (privacyEvent.checked) R.drawable.icon_privacy_check
        else R.drawable.icon_privacy_uncheck)
        loginTv.isEnabled = privacyEvent.checked && 
            !usernameEt.text.isNullOrEmpty() && !passwordEt.text.isNullOrEmpty()
    }

    override fun showLoginError(message: String) {
        rootLayout.shakeAnim()
        errorTv.text = message
    }

    // The password is written only together with a non-empty username, so a stored password alone
    // never reaches the form.
    private fun fillAccount(username: String?, password: String?) {
        if (!username.isNullOrEmpty()) {
            usernameEt.setText(username)
            usernameEt.setSelection(username.length)
            passwordEt.setText(password)
        }
    }

    // Posting to loginTv defers the login until the view's message queue runs, after the current
    // setup in onActivityCreated has finished. Clearing ROBOT_LOGIN_INFO afterwards means a
    // recreated view will not repeat the preset login.
    fun autoLogin(username: String? = null, password: String? = null, token: String? = null) {
        loginTv.post {
            val param = LoginParam(
                    userType = HfsUserType.STUDENT.value.toString(),
                    username = username,
                    password = password,
                    hfsToken = token,
                    deviceType = AppKodein.get<AppInfo>().deviceType)
            presenter.login(param)
            // Shows the credentials used, so a failed quick login leaves them visible for a retry.
            fillAccount(username, password)
            ROBOT_LOGIN_INFO = ""
        }
    }

    override fun onDetach() {
        super.onDetach()
        usersNavigator = null
        mainNavigator = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun callKefuNumber() {
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user.
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$KEFU_PHONE")).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        startActivity(intent)
    }

    override lateinit var presenter: LoginPresenterContract

    companion object {
        const val KEFU_PHONE = "400\u20130000\u2013000"

        /**
         * Mutable and process-wide; any non-empty value set before the view is created triggers
         * one automatic login.
         */
        var ROBOT_LOGIN_INFO = ""
    }

}
