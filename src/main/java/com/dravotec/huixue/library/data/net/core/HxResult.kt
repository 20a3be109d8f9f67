package com.dravotec.huixue.library.data.net.core

open class HxResult<T>(var code: Int = 0, var msg: String = "", var data: T? = null) { fun isSuccess() = code == 0 }
