/*
 * Reset-password screen: the fragment inflates its layout and, in onActivityCreated, creates its
 * presenter with itself as the view and wires the phone, code and password inputs. The presenter
 * reports back through the overridden view methods, which show field errors, clear the code input
 * or return to login. Each password edit recomputes a strength level that is kept in
 * passwordStrengthValue and later decides whether a reset request is sent. The presenter and
 * vCodeDelegate are lateinit and only assigned in onActivityCreated, so no view callback may run
 * before that.
 */
package com.dravotec.huixue.pad.user.password

import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.dravotec.huixue.library.base.mvp.BaseFragment
import com.dravotec.huixue.library.data.channel.api.entities.request.ResetPasswordParam
import com.dravotec.huixue.library.data.channel.api.entities.request.VCodeParam
import com.dravotec.huixue.library.dialog.DialogUtils
import com.dravotec.huixue.library.extensions.clearText
import com.dravotec.huixue.library.extensions.disableWhenInputEmpty
import com.dravotec.huixue.library.extensions.getTextAsString
import com.dravotec.huixue.library.extensions.hideKeyboard
import com.dravotec.huixue.library.extensions.inputTextChange
import com.dravotec.huixue.library.extensions.onClick
import com.dravotec.huixue.library.extensions.prepareVisibilityChange
import com.dravotec.huixue.library.extensions.showError
import com.dravotec.huixue.library.widget.PasswordStrength
import com.dravotec.huixue.pad.R
import com.dravotec.huixue.pad.contract.ResetPasswordContract
import com.dravotec.huixue.pad.contract.ResetPasswordView
import com.dravotec.huixue.pad.user.checkPasswordStrength
import com.dravotec.huixue.user.widget.VCodeTextView

import kotlinx.android.synthetic.main.fragment_reset_password.*

class ResetPasswordFragment : BaseFragment(), ResetPasswordView {

    // Assigned in onActivityCreated; reading it before then throws
    // UninitializedPropertyAccessException.
    override lateinit var presenter: ResetPasswordContract

    // Last level (0 to 3) from checkPasswordStrength; it starts at 0, so pressing reset before
    // typing a password shows the weak-password tip.
    private var passwordStrengthValue = 0

    // Given to the presenter through ResetPasswordView; it is set to vCodeTv after that view's
    // click handler is attached.
    override lateinit var vCodeDelegate: VCodeTextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_reset_password, container, false)
    }

    override fun showPhoneNumberError(hint: String) {
        phoneErrorTv.showError(hint)
    }

    override fun showVCodeError(hint: String) {
        vCodeErrorTv.showError(hint)
    }

    // Runs on every password edit, storing the level that the reset click reads. For example,
    // level 2 sets MIDDLE and passes the submit check. Any level outside 0 to 3 is still stored
    // but leaves the strength bar unchanged.
    fun updatePasswordStrength(password: String) {
        val (strength, text) = password.checkPasswordStrength()
        passwordStrengthTv.text = text
        passwordStrengthValue = strength
        when (strength) {
            0 -> passwordStrength.setStrength(PasswordStrength.EMPTY)
            1 -> passwordStrength.setStrength(PasswordStrength.WEAK)
            2 -> passwordStrength.setStrength(PasswordStrength.MIDDLE)
            3 -> passwordStrength.setStrength(PasswordStrength.STRONG)
        }
    }

    override fun clearVCodeInput() {
        vCodeEt.clearText()
    }

    override fun showResetPasswordError(hint: String) {
        // Prepared before either visibility change so the same call covers hiding and showing.
        passwordErrorLayout.prepareVisibilityChange()

        // A blank hint clears the error, so the presenter can hide the message by passing an empty
        // string.
        if (hint.isBlank()) {
            passwordErrorLayout.visibility = View.GONE
        } else {
            passwordErrorLayout.visibility = View.VISIBLE
            resetPasswordErrorTv.text = hint
        }
    }

    override fun gotoLogin() {
        // Leaves by triggering the host's back navigation; does nothing if the fragment is
        // detached.
        activity?.onBackPressed()
    }

    private fun showWeakPasswordTip() {
        activity?.let { host ->
            DialogUtils.createDialog(host) {
                setDialogTitle("")
                setContent("")
                setButton("")
            }?.let { DialogUtils.show(it.dialog) }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        presenter = ResetPasswordPresenter(this)
        // The reset button stays disabled while any of the three inputs is empty.
        resetTv.disableWhenInputEmpty(phoneEt, vCodeEt, passwordEt)
        passwordEt.inputTextChange {
            updatePasswordStrength(it.toString())
        }

        vCodeTv.onClick { view ->
            val phoneNumber = phoneEt.getTextAsString()
            val param = VCodeParam(1, phoneNumber)
            presenter.requestVCode(param)
        }
        vCodeDelegate = vCodeTv

        resetTv.onClick {
            // Empty or weak passwords are not submitted
            if (passwordStrengthValue < 2) {
                showWeakPasswordTip()
            } else {
                hideKeyboard()
                val phoneNumber = phoneEt.getTextAsString()
                val password = passwordEt.getTextAsString()
                val vCode = vCodeEt.getTextAsString()
                // passwordLevel sends the stored level, so a password rated 3 is submitted with
                // passwordLevel = 3.
                val param = ResetPasswordParam(
                        userType = 1,
                        phone = phoneNumber,
                        password = password,
                        vCode = vCode,
                        passwordLevel = passwordStrengthValue
                )
                presenter.resetPassword(param)
            }

        }

        val callPhoneTip = SpannableString("" + "")
        callPhoneTip.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.r25)),
                36,
                48,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        callPhoneTipTv.text = callPhoneTip
    }

    override fun onDestroyView() {
        // Only delegates to the base class.
        super.onDestroyView()
    }



}
