package com.dravotec.huixue.library.utils.rxbus.event

/** The order [orderId] was cancelled. */
class CancelLessonEvent(val orderId: String)

/** The order [orderId] was paid. */
class PayedLessonEvent(val orderId: String)

/** An unpaid order ran out of time and was closed. */
class OrderClosedEvent
