/*
 * Passes each tick and the finish of this CountDownTimer to OrderCountdowner.listener on the UI
 * thread. A tick passes false with the remaining milliseconds, and the finish passes true with 0.
 */
package com.dravotec.huixue.user.order.list.helper

import android.os.CountDownTimer
import org.jetbrains.anko.runOnUiThread

internal class OrderCountdownTimer(totalTime: Long, millisInFuture: Long, countDownInterval: Long)
    : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onFinish() {
        OrderCountdowner.context.runOnUiThread { OrderCountdowner.listener.invoke(true, 0) }
    }

    override fun onTick(millisUntilFinished: Long) {
        OrderCountdowner.context.runOnUiThread { OrderCountdowner.listener.invoke(false, millisUntilFinished) }
    }
}
