package com.dravotec.huixue.pad.user.login

import com.dravotec.huixue.library.permission.PermissionRequest

/** The pad login asks for the phone state only to have it; either answer lets login go on. */
object PermissionCallbacks : PermissionRequest.Callback {
    override fun onGranted() {}
}
