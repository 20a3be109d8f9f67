/*
 * Hosts the student reset-password form, turning button taps into calls on ResetPasswordPresenter
 * and carrying out the PasswordView callbacks that the presenter makes back. The layout is
 * inflated in onCreateView, and all wiring waits for onActivityCreated, once the view exists. At
 * that point the presenter is created, the reset button's enabled state is bound to the three
 * input fields, and the verification-code and reset click handlers are attached. Each handler
 * reads the field text at the moment of the tap, so the presenter always gets current input. Every
 * callback looks views up through view!!, so it must only run while the fragment's view exists.
 */
package com.dravotec.huixue.user.password

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.dravotec.huixue.library.extensions.bindButtonEnabled
import com.dravotec.huixue.library.extensions.clearText
import com.dravotec.huixue.library.extensions.hideKeyboard
import com.dravotec.huixue.library.extensions.setVCodeEnabled
import com.dravotec.huixue.library.extensions.showError
import com.dravotec.huixue.library.extensions.onClick
import com.dravotec.huixue.library.extensions.visible
import com.dravotec.huixue.library.extensions.startVCodeCount60s
import com.dravotec.huixue.library.extensions.getTextAsString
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
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_reset_password, container, false)
                ?.apply { hideKeyboard() }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The presenter's init block also assigns itself to this presenter property, so both
        // assignments point to the same instance.
        presenter = ResetPasswordPresenter(this)

        // view!! holds here because onCreateView returned an inflated view.
        val resetButton: YxButtonO = view!!.findViewById(R.id.resetTv)

        val inputTexts = with(view!!) {
            arrayOf<TextView>(
                    findViewById<AccountEditText>(R.id.phoneEt),
                    findViewById<EditText>(R.id.vCodeEt),
                    findViewById<AccountEditText>(R.id.passwordEt)
            )
        }

        // The enabled state follows the phone, code and password fields together, using
        // ResetInputWatcher's rule.
        resetButton.bindButtonEnabled(inputTexts, ResetInputWatcher())
        val vCodeTextView: VCodeTextView = view!!.findViewById(R.id.vCodeTv)
        // The phone number is read when tapped, not at setup, so later edits are sent; the user
        // type is fixed to STUDENT.
        vCodeTextView.onClick {
            (presenter as ResetPasswordPresenter).getVCode(VCodeParam(HfsUserType.STUDENT.value, view!!.findViewById<AccountEditText>(R.id.phoneEt).getTextAsString()))
        }

        // vCodeDelegate is lateinit, so any read before this line throws
        // UninitializedPropertyAccessException.
        vCodeDelegate = vCodeTextView

        // ResetPasswordParam is positional: user type, phone, password, then code; reordering the
        // fields would send the wrong values.
        resetButton.onClick {
            hideKeyboard()
            (presenter as ResetPasswordPresenter).resetPassword(ResetPasswordParam(
                    HfsUserType.STUDENT.value,
                    view!!.findViewById<AccountEditText>(R.id.phoneEt).getTextAsString(),
                    view!!.findViewById<AccountEditText>(R.id.passwordEt).getTextAsString(),
                    view!!.findViewById<EditText>(R.id.vCodeEt).getTextAsString())
            )
        }

    }

    /**
     * Delegates to the setVCodeEnabled extension on this fragment, which the presenter uses to
     * block repeated code requests.
     */
    override fun setVCodeClickable(clickable: Boolean) {
        setVCodeEnabled(clickable)
    }

    override fun showPhoneNumberError(error: String) {
        val phoneErrorTextView: TextView = view!!.findViewById(R.id.phoneErrorTv)
        phoneErrorTextView.showError(error)
    }

    override fun showResetPasswordError(error: String) {
        // The error container is made visible before its text is set. The phone and code errors
        // use showError instead.
        view!!.findViewById<LinearLayout>(R.id.linearLayout).visible()
        val resetPasswordErrorTextView: TextView = view!!.findViewById(R.id.resetPasswordErrorTv)
        resetPasswordErrorTextView.text = error
    }

    override fun showVCodeError(error: String) {
        view!!.findViewById<TextView>(R.id.vCodeErrorTv).showError(error)
    }

    /**
     * Called by the presenter only after the code was sent successfully.
     */
    override fun startVCodeCount() {
        this.startVCodeCount60s()
    }

    override fun clearVCodeInput() {
        view!!.findViewById<EditText>(R.id.vCodeEt).clearText()
    }

    /**
     * Returning to login means popping this screen through the activity's back handling; nothing
     * happens if the fragment is detached.
     */
    override fun gotoLogin() {
        activity?.onBackPressed()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
