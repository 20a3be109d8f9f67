// Stand-in for the HFS (好分数) sign-in SDK, which cannot be had here: it reports the SDK app as absent.
package com.dravotec.huixue.library.utils.hfslogin

import android.content.Context
import android.widget.Toast

enum class HFSClientType { STUDENT }

enum class AuthCode { SUCCESS, CANCEL, FAILED, NOT_INSTALLED }

/** What a successful sign-in hands back. */
class AuthResult(val username: String? = null, val password: String? = null, val token: String? = null) {
    val account: String? get() = username
}

object LoginSdk {

    interface OnAuthListener {
        fun onAuth(code: AuthCode, authResult: AuthResult?)
    }

    /** Whether the HFS app, which signs the user in, is installed: never, here. */
    fun hasHftschInstalled(context: Context, type: HFSClientType): Boolean = false

    fun isSupport(context: Context, type: HFSClientType) = hasHftschInstalled(context, type)

    /** Asks the HFS app to sign the user in; without it the listener hears NOT_INSTALLED. */
    fun launchAuth(context: Context, type: HFSClientType, listener: OnAuthListener) {
        listener.onAuth(AuthCode.NOT_INSTALLED, null)
    }

    fun login(context: Context, type: HFSClientType, listener: OnAuthListener) = launchAuth(context, type, listener)
}

/** A listener that tells the user when the sign-in did not succeed. */
open class HfsAuthCallback(val context: Context) : LoginSdk.OnAuthListener {
    override fun onAuth(code: AuthCode, authResult: AuthResult?) {
        if (code != AuthCode.SUCCESS) {
            Toast.makeText(context, if (code == AuthCode.NOT_INSTALLED) "未安装好分数" else "好分数登录失败", Toast.LENGTH_SHORT).show()
        }
    }
}

typealias AuthListenerBase = HfsAuthCallback
