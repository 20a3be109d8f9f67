package com.dravotec.huixue.library.utils.rxbus

import com.dravotec.huixue.library.utils.rxbus.event.LoginEvent

/** Makes a fresh event of one kind on each [create]. */
class EventFactory<T>(private val make: () -> T) {
    fun create(): T = make()
}

/** The events that are posted through a factory. */
object RxEvents {
    val loginEvent = EventFactory { LoginEvent() }
}
