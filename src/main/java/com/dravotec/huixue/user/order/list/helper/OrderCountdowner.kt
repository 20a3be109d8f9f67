package com.dravotec.huixue.user.order.list.helper

import android.content.Context
import android.os.CountDownTimer
import com.dravotec.huixue.library.data.kodein.AppKodein
import com.github.salomonbrys.kodein.instance

/**
 * 订单列表倒计时。
 */
internal object OrderCountdowner {

    /**
     * Resolved from Kodein once, when this object is first touched; both timer classes post
     * through it.
     */
    val context: Context = AppKodein.kodein.instance()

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

    /** Counts [millis] down in steps of 1 s, telling [listener]; a countdown already running stops. */
    fun start(millis: Long) {
        cancelCountdown()
        timer = OrderCountdownTimer(millis, millis, 1000).also { it.start() }
    }
}
