/*
 * Lets the user change their password from three text fields, which gate the OK button and are
 * handed to the presenter when it is tapped. Each field's text-change listener re-runs checkInput,
 * and the presenter is created in onActivityCreated with this view.
 */
package com.dravotec.huixue.setting.changePassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dravotec.huixue.R
import com.dravotec.huixue.library.base.mvp.BaseFragment
import com.allalix.fudao.setting.changePassword.ChangePasswordPresenter
import com.dravotec.huixue.library.extensions.onClick
import com.dravotec.huixue.library.extensions.inputTextChange
import kotlinx.android.synthetic.main.afd_fragment_change_password.*

class ChangePasswordFragment : BaseFragment(), ChangePasswordContract.ChangePasswordView {

    // Falls back to onBackPressed only when there is no parent fragment or child manager.
    override fun finish() {
        parentFragment?.childFragmentManager?.popBackStack() ?: activity?.onBackPressed()
    }

    // Not assigned in this class; it must be set before okBtn is tapped, or the access throws
    // UninitializedPropertyAccessException.
    override lateinit var presenter: ChangePasswordContract.ChangePasswordPresenter

    // The OK button is enabled only when all three fields are filled in
    private fun checkInput() {
        // Null text counts as empty, and nothing is trimmed, so a field holding only spaces counts
        // as filled.
        val isOldValid = oldInputView.text?.isNotEmpty() ?: false
        val isNewValid = newInputView.text?.isNotEmpty() ?: false
        val isConfirmValid = confirmInputView.text?.isNotEmpty() ?: false
        okBtn.isEnabled = isOldValid && isNewValid && isConfirmValid
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.afd_fragment_change_password, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        ChangePasswordPresenter(this)
        oldInputView.inputTextChange {
            checkInput()
        }
        newInputView.inputTextChange {
            checkInput()
        }
        confirmInputView.inputTextChange {
            checkInput()
        }
        okBtn.onClick {
            // The texts are passed exactly as typed; whether the new password and its confirmation
            // match is not checked here.
            presenter.changePassword(oldInputView.text.toString(), newInputView.text.toString(), confirmInputView.text.toString())
        }
    }
}
