package com.dravotec.huixue.user.password

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.dravotec.huixue.library.extensions.bindButtonEnabled
import com.dravotec.huixue.library.extensions.clearText as clear
import com.dravotec.huixue.library.extensions.hideKeyboard
import com.dravotec.huixue.library.extensions.hideKeyboard as initView
import com.dravotec.huixue.library.extensions.setVCodeEnabled as setCountdownClickable
import com.dravotec.huixue.library.extensions.showError as setErrorText
import com.dravotec.huixue.library.extensions.onClick as setOnClick
import com.dravotec.huixue.library.extensions.visible as setVisible
import com.dravotec.huixue.library.extensions.startVCodeCount60s as startCountdown
import com.dravotec.huixue.library.extensions.getTextAsString as textOf
import com.dravotec.huixue.library.base.mvp.BaseFragment
import com.dravotec.huixue.library.data.channel.api.entities.HfsUserType
import com.dravotec.huixue.library.data.channel.api.entities.request.ResetPasswordParam
import com.dravotec.huixue.library.data.channel.api.entities.request.VCodeParam
import com.dravotec.huixue.library.widget.AccountEditText
import com.dravotec.huixue.user.R
import com.dravotec.huixue.user.ResetInputWatcher
import com.dravotec.huixue.user.widget.VCodeTextView
import com.allalix.button.YxButtonO

class ResetPasswordFragment : BaseFragment(), PasswordView {

    override lateinit var presenter: PasswordPresenter
    override lateinit var vCodeDelegate: VCodeTextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_reset_password, container, false)
                ?.apply { initView() }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Constructing the presenter also assigns it back to this.presenter through its init
        // block.
        presenter = ResetPasswordPresenter(this)

        // onActivityCreated runs after onCreateView, so view is the inflated layout here.
        val resetButton: YxButtonO = view!!.findViewById(R.id.resetTv)

        val inputTexts = with(view!!) {
            arrayOf<TextView>(
                    findViewById<AccountEditText>(R.id.phoneEt),
                    findViewById<EditText>(R.id.vCodeEt),
                    findViewById<AccountEditText>(R.id.passwordEt)
            )
        }

        // The reset button's enabled state follows these three inputs, as judged by
        // ResetInputWatcher.
        resetButton.bindButtonEnabled(inputTexts, ResetInputWatcher())
        val vCodeTextView: VCodeTextView = view!!.findViewById(R.id.vCodeTv)
        // The phone number is read when the button is clicked, so later edits are picked up.
        vCodeTextView.setOnClick {
            (presenter as ResetPasswordPresenter).getVCode(VCodeParam(HfsUserType.STUDENT.value, view!!.findViewById<AccountEditText>(R.id.phoneEt).textOf()))
        }

        vCodeDelegate = vCodeTextView

        resetButton.setOnClick {
            // Hide the keyboard before starting the request that shows progress and errors.
            hideKeyboard()
            (presenter as ResetPasswordPresenter).resetPassword(ResetPasswordParam(
                    HfsUserType.STUDENT.value,
                    view!!.findViewById<AccountEditText>(R.id.phoneEt).textOf(),
                    view!!.findViewById<AccountEditText>(R.id.passwordEt).textOf(),
                    view!!.findViewById<EditText>(R.id.vCodeEt).textOf())
            )
        }

    }

    override fun setVCodeClickable(clickable: Boolean) {
        setCountdownClickable(clickable)
    }

    override fun showPhoneNumberError(error: String) {
        val loginErrorTextView: TextView = view!!.findViewById(R.id.phoneErrorTv)
        loginErrorTextView.setErrorText(error)
    }

    override fun showResetPasswordError(error: String) {
        // The error container is made visible before its text is set. The phone and code errors
        // use setErrorText instead.
        view!!.findViewById<LinearLayout>(R.id.linearLayout).setVisible()
        val resetPasswordErrorTextView: TextView = view!!.findViewById(R.id.resetPasswordErrorTv)
        resetPasswordErrorTextView.text = error
    }

    override fun showVCodeError(error: String) {
        view!!.findViewById<TextView>(R.id.vCodeErrorTv).setErrorText(error)
    }

    override fun startVCodeCount() {
        this.startCountdown()
    }

    override fun clearVCodeInput() {
        view!!.findViewById<EditText>(R.id.vCodeEt).clear()
    }

    override fun gotoLogin() {
        // Returns to login by popping this screen. Does nothing if the fragment is no longer
        // attached.
        activity?.onBackPressed()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
