package com.dravotec.huixue.library.permission

import android.content.pm.PackageManager
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity

/**
 * Headless fragment that receives the system's answer to one permission request and removes
 * itself.
 */
class PermissionFragment : Fragment() {

    private var onResult: ((List<String>) -> Unit)? = null
    private var permissions = emptyArray<String>()

    /** Asks once added: a request may start while the host is in the middle of a fragment transaction. */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (permissions.isNotEmpty()) requestPermissions(permissions, REQUEST_CODE)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode != REQUEST_CODE) {
            return
        }
        // An interrupted request answers with no results: what was asked and not granted is refused.
        val granted = permissions.filterIndexed { index, _ ->
            grantResults.getOrNull(index) == PackageManager.PERMISSION_GRANTED
        }
        val refused = this.permissions.filter { it !in granted }
        val action = onResult
        onResult = null
        fragmentManager?.beginTransaction()?.remove(this)?.commitAllowingStateLoss()
        action?.invoke(refused)
    }

    internal companion object {
        private const val REQUEST_CODE = 0x5e
        private const val TAG = "HxPermissionFragment"

        /**
         * [onResult] gets the permissions that were refused (empty when all were granted).
         */
        fun request(activity: FragmentActivity, permissions: Array<String>, onResult: (List<String>) -> Unit) {
            val fragment = PermissionFragment()
            fragment.onResult = onResult
            fragment.permissions = permissions
            activity.supportFragmentManager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss()
        }
    }
}
