/*
 * SecurityFragment does no navigation itself. Each row hands a fixed key string to the callback
 * given to getInstance, and the host decides what to open. LogoutFragment asks for confirmation in
 * a dialog, and only its positive button signs the session out and closes the activity.
 */
package com.dravotec.huixue.pad.user.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dravotec.huixue.R
import com.dravotec.huixue.library.base.mvp.BaseFragment
import com.dravotec.huixue.library.common.account.SessionManager
import com.dravotec.huixue.library.dialog.DialogUtils
import com.dravotec.huixue.library.extensions.onClick
import kotlinx.android.synthetic.main.fragment_logout.*
import kotlinx.android.synthetic.main.fragment_security.*

/** Account security: the licence terms and the account cancellation, reported to the host by key. */
class SecurityFragment : BaseFragment() {

    // A no-op until getInstance sets it, so an instance made any other way ignores taps on the
    // rows.
    private var onSelect: (String) -> Unit = {}

    companion object {
        fun getInstance(onSelect: (String) -> Unit) = SecurityFragment().apply { this.onSelect = onSelect }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_security, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        securityBackIv.onClick { activity?.onBackPressed() }
        // The host must compare against these exact key strings.
        licenseTv.onClick { onSelect("KEY_LICENSE") }
        cancellationTv.onClick { onSelect("KEY_CANCELLATION") }
    }
}

/** Account cancellation (注销): after a confirm the user is signed out of this device. */
class LogoutFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_logout, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        logoutBackIv.onClick { activity?.onBackPressed() }
        cancellationBtn.onClick {
            DialogUtils.show(requireActivity()) {
                content = "确定注销吗？"
                // No action is attached to the negative button.
                setNegativeButton("取消")
                positiveButton {
                    // The sign-out runs before finish, so the session is ended before the activity
                    // closes.
                    SessionManager.logout(false)
                    activity?.finish()
                }
            }
        }
    }
}
