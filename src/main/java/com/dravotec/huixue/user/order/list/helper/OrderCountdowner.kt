package com.dravotec.huixue.user.order.list.helper

import android.content.Context
import android.os.CountDownTimer
import app.main.common.library.di.kodein.KodeinHolder
import com.github.salomonbrys.kodein.instance

/**
 * 订单列表倒计时。
 */
internal object OrderCountdowner {

    /**
     * Resolved from Kodein once, when this object is first touched; both timer classes post
     * through it.
     */
    val context: Context = KodeinHolder.kodein.instance()

    var timer: CountDownTimer? = null

    /**
     * The default does nothing, so ticks arriving before a listener is set are dropped.
     */
    var listener: (isFinish: Boolean, remaining: Long) -> Unit = { isFinish, remaining -> }

    /**
     * 取消计时器
     */
    fun cancelCountdown() {
        timer?.let { it.cancel() }
    }
}
