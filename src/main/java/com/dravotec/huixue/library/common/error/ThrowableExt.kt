package com.dravotec.huixue.library.common.error

import java.io.IOException
import retrofit2.HttpException
import timber.log.Timber

/** The text a failed request shows the user. */
fun Throwable.extractMessage(): String = when (this) {
    is HttpException -> "服务器错误(${code()})"
    is IOException -> "网络异常，请检查网络"
    else -> message ?: "未知错误"
}

fun Throwable.logError() = Timber.e(this)
