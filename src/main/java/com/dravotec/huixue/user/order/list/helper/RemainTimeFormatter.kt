/*
 * Pads values below 10 with a leading zero, so 7 gives "07" and 12 gives "12".
 */
package com.dravotec.huixue.user.order.list.helper

internal object RemainTimeFormatter : (Long) -> String {
    override fun invoke(time: Long): String {
        return if (time < 10) {
            "0$time"
        } else {
            time.toString()
        }
    }
}
