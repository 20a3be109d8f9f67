package com.dravotec.huixue.library.data.channel.api.entities.respond

import com.dravotec.huixue.library.data.PaymentStatus
import java.io.Serializable

/** One order in full; money in fen, times in ms, orderCountDown the ms left to pay. */
data class OrderDetailsInfo(
        val id: String = "",
        val status: PaymentStatus = PaymentStatus.PRE_PAY,
        val orderCountDown: Long = 0,
        val courseName: String = "",
        val courseTeacher: String = "",
        val subject: String = "",
        val goodType: Int = 0,
        val type: Int = 0,
        val sessionCount: Int = 0,
        val cashAmount: Int = 0,
        val promotionPrice: Int = 0,
        /** a PayThrough value; -1 while unpaid */
        val payThrough: Int = -1,
        val startTime: Long = 0,
        val endTime: Long = 0,
        val createTime: Long = 0,
        /** when it was paid */
        val time: Long = 0,
        /** how long after createTime an unpaid order is closed */
        val cancelTimeLimit: Long = 0
) : Serializable
