package com.dravotec.huixue.library.permission

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.support.v4.app.FragmentActivity
import android.support.v4.content.ContextCompat
import com.dravotec.huixue.library.dialog.findActivity

/**
 * Whether the app may place phone calls. If not, and the context belongs to an activity, the
 * permission is requested (the answer counts from the next check on).
 */
fun Context.checkCallPhonePermission(): Boolean {
    if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
        return true
    }
    (findActivity() as? FragmentActivity)?.let {
        PermissionRequest.with(it).permission(Manifest.permission.CALL_PHONE).start()
    }
    return false
}
