package com.dravotec.huixue.library.data.net.core

/**
 * The envelope of every answer of the app's API: code 0 is success, anything else a failure
 * whose [msg] is shown to the user.
 */
open class HxResult<T>(var code: Int = 0, var msg: String = "", var data: T? = null) {
    fun isSuccess() = code == 0
}
