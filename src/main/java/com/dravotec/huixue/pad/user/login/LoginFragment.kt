/*
 * Shows the account-and-password login screen and sends each login attempt to a LoginPresenter
 * created in onActivityCreated; as a LoginView it displays failures through showLoginError and
 * onPasswordMultiFalse. Navigation to register, password reset and the privacy page goes through
 * the hosting activity, which is cast to UsersNavigator and MainNavigator in onAttach and cleared
 * in onDetach. A PrivacyState flag is loaded from persisted consent and toggled by the checkbox
 * image. That flag gates both the password login and the third-party login through LoginSdk.
 * autoLogin is triggered by the companion's ROBOT_LOGIN_INFO pair or by a successful LoginSdk
 * authorization, and it posts its request to the login button's message queue.
 */
package com.dravotec.huixue.pad.user.login

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListPopupWindow
import com.dravotec.huixue.library.extensions.buildText
import com.dravotec.huixue.library.extensions.disableWhenInputEmpty
import com.dravotec.huixue.library.extensions.hideKeyboard
import com.dravotec.huixue.library.extensions.onClick
import com.dravotec.huixue.library.extensions.color
import com.dravotec.huixue.library.extensions.getTextAsString
import com.dravotec.huixue.library.base.mvp.BaseFragment
import com.dravotec.huixue.library.data.AppInfo
import com.dravotec.huixue.library.data.channel.api.entities.request.LoginParam
import com.dravotec.huixue.library.data.channel.cache.SpSource
import com.dravotec.huixue.library.data.channel.cache.UserInfoCache
import com.dravotec.huixue.library.data.channel.cache.impl.HxSpImpl
import com.dravotec.huixue.library.data.channel.cache.impl.UserSpImpl
import com.dravotec.huixue.library.data.kodein.AppKodein
import com.dravotec.huixue.library.utils.hfslogin.AuthCode
import com.dravotec.huixue.library.utils.hfslogin.AuthListenerBase
import com.dravotec.huixue.library.utils.hfslogin.AuthResult
import com.dravotec.huixue.library.utils.hfslogin.HFSClientType
import com.dravotec.huixue.library.utils.hfslogin.LoginSdk
import com.dravotec.huixue.user.MainNavigator
import com.dravotec.huixue.user.PrivacyState
import com.dravotec.huixue.pad.user.R
import com.dravotec.huixue.user.UsersNavigator
import com.dravotec.huixue.pad.user.passwordStrength
import com.github.salomonbrys.kodein.instance
import com.dravotec.huixue.library.permission.PermissionRequest
import com.dravotec.huixue.library.dialog.DialogUtils
import kotlinx.android.synthetic.main.fragment_normal_login.*

class LoginFragment : BaseFragment(), LoginView {
    private var usersNavigator: UsersNavigator? = null
    override var mainNavigator: MainNavigator? = null
    override lateinit var presenter: LoginPresenterApi
    /**
     * 构造注入
     */
    private val userInfoCache: UserInfoCache = AppKodein.kodein.instance()
    private val appInfo: AppInfo = AppKodein.kodein.instance()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe casts give null when the activity lacks the interface, so every navigation call
        // made with ?. then does nothing.
        usersNavigator = activity as? UsersNavigator
        mainNavigator = activity as? MainNavigator
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing both references keeps the fragment from holding on to the activity it was
        // detached from.
        usersNavigator = null
        mainNavigator = null
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
            = inflater.inflate(R.layout.fragment_normal_login, container, false)

    // Builds the same clickable number text as kefuTipTv, but setContent receives only its plain
    // toString() text. The "拨打" button hands off to dialPhone.
    fun showKefuDialog() {
        val tempContent = buildText {
            text("是否拨打客服电话：")
            clickable(color(R.color.r01)) {
                text(KEFU_PHONE)
            }
        }

        DialogUtils.show(DialogUtils.createDialog(requireActivity()) {
            setContent(tempContent.toString())
            addRightButton("拨打", true) { dialPhone() }

        }.dialog)
    }

    private var pop: ListPopupWindow? = null


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // presenter is lateinit, so it must be assigned here before any click handler or autoLogin
        // uses it. The later casts to LoginPresenter depend on this concrete type.
        presenter = LoginPresenter(this)

        goRegisterTv.text = buildText {
            text("没有账户？去")
            clickable(color(R.color.r25)) {
                text("注册")
            }
        }

        forgetPwdTv.onClick { usersNavigator?.gotoResetPassword() }

        kefuTipTv.apply {
            text = buildText {
                text("登录问题请联系客服人员：")
                clickable(color(R.color.r01)) {
                    text(KEFU_PHONE)
                }
            }
            onClick {
                // The support dialog is offered only when appInfo reports a network; otherwise the
                // tap does nothing.
                if (appInfo.isNetworkAvailable()) {
                    showKefuDialog()
                }
            }
        }

        goRegisterTv.onClick { usersNavigator?.gotoRegister() }
        loginTv.onClick {
            //收起软键盘
            hideKeyboard()
            // checkPassword only shows a toast, and the login request is sent whatever the
            // strength. userType is sent as the string "1".
            if (privacyEvent.checked) {
                checkPassword(passwordEt.getTextAsString())
                (presenter as LoginPresenter).login(LoginParam(
                        userType = 1.toString(),
                        username = usernameEt.getTextAsString(), password = passwordEt.getTextAsString(),
                        deviceType = AppKodein.kodein.instance<AppInfo>().deviceType))
            } else {
                toast("请先勾选同意《APP使用许可及隐私协议》")
            }
        }

        loginTv.disableWhenInputEmpty(usernameEt, passwordEt)

        // 展示上次登录的方式
        val cache = userInfoCache as UserSpImpl
        val account = cache.getLoginAccount()
        val password = cache.getPwd()
        showAccount(account, password)

        // The hint text and student icon are set only when LoginSdk reports the student client as
        // supported, but the click listener on bottomHintIv is attached in either case.
        hfsLoginLayout?.apply {
            visibility = View.GONE
            if (LoginSdk.isSupport(requireContext(), HFSClientType.STUDENT)) {
                // 隐藏掉快速登陆View，将快速登陆的入口跟账号密码登陆放在一块
                visibility = View.GONE
                bottomHintTv?.text = "好分数账号快速登录"
                bottomHintIv?.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.log_logo_student))
            }
            bottomHintIv?.setOnClickListener {
                // Third-party login needs the same consent, so the handler returns before
                // LoginSdk.login is called.
                if (!privacyEvent.checked) {
                    toast("需先阅读并同意勾选《隐私协议》")
                    return@setOnClickListener
                }
                LoginSdk.login(requireContext(), HFSClientType.STUDENT, authListener)
            }
        }

        // Both halves must be non-empty. autoLogin resets the pair to empty strings when its
        // posted block runs, so each value set triggers one automatic login.
        if (ROBOT_LOGIN_INFO.first.isNotEmpty() && ROBOT_LOGIN_INFO.second.isNotEmpty()) {
            autoLogin(ROBOT_LOGIN_INFO.first, ROBOT_LOGIN_INFO.second)
        }
        account_selectorCb.visibility = View.GONE
        val privacyState = (AppKodein.kodein.instance<SpSource>() as HxSpImpl).isAgreeThePrivacy()
        // Replaces the default PrivacyState with the persisted consent before the image is drawn.
        privacyEvent.checked = privacyState
        privacyImg.onClick {
            privacyEvent.checked = !privacyEvent.checked
            updatePrivacyImage()
        }
        updatePrivacyImage()
        val privacyText = SpannableStringBuilder("我已阅读并同意《APP使用许可及隐私协议》")
        // Range 0 to 7 covers the seven characters of "我已阅读并同意" in colour c07. The span from 7 to
        // the end covers "《APP使用许可及隐私协议》".
        privacyText.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.c07)), 0, 7, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

        // 前 7 个字之后的协议名可点击
        privacyText.setSpan(PrivacySpan(this), 7, privacyText.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        // Without LinkMovementMethod the TextView would not pass taps to the clickable span.
        privacyTv.movementMethod = LinkMovementMethod.getInstance()
        privacyTv.text = privacyText
        // The request runs with tips disabled and reports to PermissionCallbacks; the login setup
        // above does not wait for its result.
        val permissionRequest = PermissionRequest.with(requireActivity()).permission(Manifest.permission.READ_PHONE_STATE)
        permissionRequest.showTips = false
        permissionRequest.callback = PermissionCallbacks
        permissionRequest.request()


    }

    // A null or empty account leaves both fields untouched, even if a password was cached. The !!
    // is reached only after isNullOrEmpty has ruled out null, and the cursor is placed after the
    // last character.
    fun showAccount(account: String?, password: String?) {
        if (!account.isNullOrEmpty()) {
            usernameEt.setText(account)
            usernameEt.setSelection(account!!.length)
            passwordEt.setText(password)
        }
    }

    override fun showLoginError(message: String) {
        hideKeyboard(rootLayout)
        errorTv.text = message

    }

    // Example: index 3 shows "密码输入错误3次,建议修改密码" in a cancelable dialog whose "我知道了" button does
    // nothing more. Index 10 shows "次数较多", cannot be cancelled, and its "修改密码" button opens
    // password reset. Any value other than 10 is treated like 3.
    override fun onPasswordMultiFalse(index: Int) {
        val needReset = index == 10
        val countTxt = if (needReset) "次数较多" else "$index" + "次"
        activity?.let { activity ->
            DialogUtils.createDialog(activity) {
                setDialogTitle("温馨提示")
                isCancelable = !needReset
                setContent("密码输入错误$countTxt,建议修改密码")
                addLeftButton(msg = if (needReset) "修改密码" else "我知道了") {
                    if (needReset) {
                        usersNavigator?.gotoResetPassword()
                    }
                }
            }?.let { DialogUtils.show(it.dialog) }
        }
    }

    fun checkPassword(password: String) {
        // Only the first component of the returned pair is used, and an intensity of 1 triggers
        // the warning.
        val (intensity, _) = passwordStrength(password)
        if (intensity == 1) {
            toast("您的密码强度较弱，建议修改密码")
        }
    }

    fun updatePrivacyImage() {
        privacyImg.setImageResource(if (privacyEvent.checked) R.drawable.icon_privacy_check else R.drawable.icon_privacy_uncheck)
    }

    // The lazy delegate defers requireContext() until first use in the click listener, when the
    // fragment is attached, instead of running it at construction.
    private val authListener: LoginSdk.OnAuthListener by lazy {
        object : AuthListenerBase(requireContext()) {
            override fun onAuth(code: AuthCode, result: AuthResult?) {
                super.onAuth(code, result)
                if (code == AuthCode.SUCCESS) {
                    // On SUCCESS the result is required to be non-null, and its account, password
                    // and token are all forwarded.
                    autoLogin(result!!.account, result.password, result.token)
                }
            }

        }
    }
    companion object {
        const val KEFU_PHONE = "400–1234–567"
        /**
         * The private setter means only newInstance replaces it. Living in the companion, it is
         * shared by every instance, so the most recent newInstance call decides the callback.
         */
        var goToPrivacyView: () -> Unit = {}
            private set
        /**
         * This is publicly writable; autoLogin clears it after use.
         */
        var ROBOT_LOGIN_INFO = "" to ""
        fun newInstance(goToPrivacyView: () -> Unit = {}): LoginFragment {
            this.goToPrivacyView = goToPrivacyView
            return LoginFragment()
        }

    }

    /**
     * 自动登录
     */
    fun autoLogin(account: String? = null, password: String? = null, token: String? = null) {
        // post delays the login until the view's queue runs the block, after onActivityCreated has
        // returned and presenter is assigned.
        loginTv.post {
            (presenter as LoginPresenter).login(LoginParam(
                    userType = 1.toString(),
                    username = account, password = password, hfsToken = token,
                    deviceType = AppKodein.kodein.instance<AppInfo>().deviceType))
            showAccount(account, password)
            ROBOT_LOGIN_INFO = "" to ""
        }

    }

    // This default is overwritten in onActivityCreated with the persisted consent before the image
    // is drawn.
    private var privacyEvent: PrivacyState = PrivacyState()
    fun dialPhone() {
        // ACTION_DIAL opens the dialer with the number filled in without placing the call, so no
        // call permission is requested.
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + KEFU_PHONE))
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }
}
