/*
 * Shows a change-password form with old, new and confirm fields, enabling the OK button only while
 * all three hold text and rating the new password as it is typed. On OK, checks on strength,
 * difference from the old password, confirmation match and 8–16 length run in that order, and only
 * then is the presenter asked to change the password. Back navigation pops the parent's child
 * fragment stack or the activity's stack, chosen by whether the injector reports standalone mode.
 */
package com.dravotec.huixue.pad.user.setting.changePassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dravotec.huixue.library.base.mvp.BaseFragment
import com.dravotec.huixue.library.widget.PasswordStrength
import com.dravotec.huixue.pad.user.checkPasswordStrength
import com.alibaba.android.arouter.facade.annotation.Route
import com.dravotec.huixue.library.extensions.hideKeyboard
import com.dravotec.huixue.library.extensions.onClick
import com.dravotec.huixue.library.extensions.inputTextChange
import com.dravotec.huixue.library.data.Injector
import com.dravotec.huixue.library.data.kodein.AppKodein
import com.dravotec.huixue.R
import com.github.salomonbrys.kodein.instance
import com.dravotec.huixue.library.dialog.DialogUtils
import kotlinx.android.synthetic.main.fragment_change_password.*

@Route(path = "/hx_user/changePasswordFragment")
class ChangePasswordFragment : BaseFragment(), ChangePasswordContract.View {
    private val injector: Injector = AppKodein.kodein.instance()

    override lateinit var presenter: ChangePasswordContract.Presenter

    // Last score from checkPasswordStrength; okBtn refuses anything below 2, so an empty or weak
    // password never reaches the presenter.
    private var passwordStrengthValue = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_change_password, container, false)
    }

    private fun checkInput() {
        val inputEmpty = oldInputView.text.isNullOrEmpty() || newInputView.text.isNullOrEmpty() || confirmInputView.text.isNullOrEmpty()
        okBtn.isEnabled = !inputEmpty
    }

    private fun showWeakPasswordTip() {
        val holder = activity?.let {
            DialogUtils.createDialog(it) {
                setDialogTitle("温馨提示")
                setContent("密码强度较弱，请修改密码后完成注册")
                okBtn("我知道了")
            }
        }
        holder?.let {
            DialogUtils.show(it.dialog)
        }
    }


    // The score and its label are stored and shown before the mapping, so a score outside 0–3
    // updates the text and stored value but leaves the meter as it was.
    fun checkPasswordStrength(password:String) {
        val result = password.checkPasswordStrength()
        passwordStrengthTv.text = result.second
        passwordStrengthValue = result.first
        val strength = when (result.first) {
            0 -> PasswordStrength.EMPTY
            1 -> PasswordStrength.WEAK
            2 -> PasswordStrength.MIDDLE
            3 -> PasswordStrength.STRONG
            else -> return
        }
        passwordStrength.setStrength(strength)
    }

    // In standalone mode with no parent fragment it falls back to the activity's back handling;
    // otherwise it pops the nearest stack, and does nothing when there is neither a parent nor an
    // activity.
    override fun finish() {
        if (injector.isStandalone) {
            val fm = parentFragment?.childFragmentManager
            if (fm != null) {
                fm.popBackStack()
            } else {
                activity?.onBackPressed()
            }
        } else {
            val fm = parentFragment?.childFragmentManager ?: (activity?.supportFragmentManager
                    ?: return)
            fm.popBackStack()
        }
    }

    fun hideTitle() {
        titleHidden = true
    }

    // Read only in onActivityCreated, so hideTitle must be called before that point to hide the
    // title bar.
    var titleHidden = false

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The new object is not kept here; presenter is lateinit, so it must be set before okBtn
        // is clicked or reading it throws.
        ChangePasswordPresenter(this)

        oldInputView.inputTextChange({ checkInput() })
        newInputView.inputTextChange({ checkInput() })
        confirmInputView.inputTextChange({ checkInput() })
        // A second listener on the new-password field, so each edit both rechecks emptiness and
        // rerates strength.
        newInputView.inputTextChange { checkPasswordStrength(it.toString()) }

        if (titleHidden) {
            hxSettingTitleBar.visibility = View.GONE
        }

        okBtn.onClick {
            if (passwordStrengthValue < 2) {
                showWeakPasswordTip()
                return@onClick
            }
            val old = oldInputView.text.toString()
            val new = newInputView.text.toString()
            val confirm = confirmInputView.text.toString()

            if (old == new) {
                toast("新旧密码不能相同")
                return@onClick
            }

            if (new != confirm) {
                toast("两次输入的密码不一致")
                return@onClick
            }

            // Length is checked last; a 7-character password scored 2 that differs from the old
            // one and matches the confirmation stops here.
            if (new.length < 8 || new.length > 16) {
                toast("密码必须是8-16位")
                return@onClick
            }
            hideKeyboard()
            presenter.changePassword(old, new, passwordStrengthValue)
        }

        if (!injector.isStandalone) {
            hxSettingTitleBar.leftIconView.setOnClickListener {
                val fm = parentFragment?.childFragmentManager ?: (activity?.supportFragmentManager
                        ?: return@setOnClickListener)
                fm.popBackStack()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
