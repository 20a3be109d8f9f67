/*
 * Collects permission names and checks which are still missing. It then reports success at once,
 * explains the missing ones in a dialog first, or hands them straight to PermissionFragment. The
 * refused list that comes back goes to the denial path, or, when isForced is set, into a dialog
 * loop that asks again or opens the app settings. Every outcome reaches the caller through
 * callback and the optional denied action. Set permissions and options before calling start.
 */
package com.dravotec.huixue.library.permission

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.support.v4.app.ActivityCompat
import android.support.v4.app.FragmentActivity
import android.support.v4.content.ContextCompat
import com.dravotec.huixue.library.dialog.createDialog

/**
 * Asks for runtime permissions and reports the outcome:
 * `PermissionRequest.with(activity).permission(a, b).apply { callback = ... }.start()`.
 */
class PermissionRequest private constructor(private val activity: FragmentActivity) {

    interface Callback {
        fun onGranted()

        fun onDenied(permissions: List<String>) {}
    }

    /**
     * A name added twice is asked for once, in first-added order.
     */
    private val permissions = LinkedHashSet<String>()

    private var deniedAction: (() -> Unit)? = null

    /**
     * Explain in a dialog before asking again for a permission the user refused before.
     */
    var showRationale = true

    /**
     * Another name for showRationale: reading or writing either one changes both.
     */
    var showTips: Boolean
        get() = showRationale
        set(value) {
            showRationale = value
        }

    /**
     * On refusal, insist: a dialog offers to ask again (or to open the app settings when the
     * system will not ask any more) until everything is granted or the user cancels.
     */
    var isForced = false

    var callback: Callback? = null

    fun permission(vararg names: String): PermissionRequest {
        permissions.addAll(names)
        return this
    }

    fun request(vararg names: String) = permission(*names)

    fun request() = start()

    fun onDenied(action: () -> Unit) {
        deniedAction = action
    }

    /**
     * Only permissions not yet granted are asked for. If none are missing, onGranted fires without
     * any request. The rationale dialog appears only when showRationale is on and the system
     * reports that at least one missing permission was refused before.
     */
    fun start() {
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        when {
            missing.isEmpty() -> callback?.onGranted()
            showRationale && missing.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) } ->
                activity.createDialog {
                    setDialogTitle("权限申请")
                    setContent("需要以下权限：\n" + missing.joinToString("\n"))
                    addLeftButton("取消") { denied(missing) }
                    setPositiveButton("继续") { ask(missing) }
                }.show()
            else -> ask(missing)
        }
    }

    private fun ask(missing: List<String>) {
        // The answer arrives later, after the system dialog closes, as the list of permissions
        // that were refused.
        PermissionFragment.request(activity, missing.toTypedArray()) { refused ->
            when {
                refused.isEmpty() -> callback?.onGranted()
                isForced -> insist(refused)
                else -> denied(refused)
            }
        }
    }

    private fun insist(refused: List<String>) {
        // A refused permission for which the system gives no rationale is taken to mean the system
        // will not ask again. For that case the dialog offers the settings screen instead of
        // another request.
        val blocked = refused.any { !ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }
        activity.createDialog {
            setDialogTitle("权限申请")
            setContent("缺少以下权限，无法继续：\n" + refused.joinToString("\n"))
            isCancelable = false
            addLeftButton("取消") { denied(refused) }
            if (blocked) {
                // Nothing is reported from this path; onGranted or onDenied come only from a later
                // start.
                setPositiveButton("去设置") { openSettings() }
            } else {
                setPositiveButton("重新授权") { ask(refused) }
            }
        }.show()
    }

    /**
     * The callback's onDenied runs first, then the action registered through onDenied.
     */
    private fun denied(refused: List<String>) {
        callback?.onDenied(refused)
        deniedAction?.invoke()
    }

    private fun openSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.packageName, null))
        activity.startActivity(intent)
    }

    companion object {
        @JvmStatic
        fun with(activity: FragmentActivity) = PermissionRequest(activity)
    }
}
