package com.dravotec.huixue.library.utils.rxbus

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject

/** The app's event bus: screens post events, others listen by event type. */
object RxBus {
    private val subject = PublishSubject.create<Any>().toSerialized()

    val bus: RxBus get() = this

    fun post(event: Any) = subject.onNext(event)

    fun send(event: Any) = post(event)

    /** Posts [event] and tells whether anyone was listening. */
    fun postAndCheck(event: Any): Boolean = subject.hasObservers().also { post(event) }

    fun <T : Any> toObservable(type: Class<T>): Observable<T> = subject.ofType(type)

    fun <T : Any> toMainThreadObservable(type: Class<T>): Observable<T> =
            toObservable(type).observeOn(AndroidSchedulers.mainThread())

    fun <T : Any> toFlowable(type: Class<T>): Flowable<T> = toObservable(type).toFlowable(BackpressureStrategy.BUFFER)

    fun <T : Any> add(type: Class<T>): Flowable<T> = toFlowable(type)

    fun <T : Any> ofType(type: Class<T>): Flowable<T> = toFlowable(type)

    fun <T : Any> observe(type: Class<T>): Flowable<T> = toFlowable(type)

    fun <T : Any> listen(type: Class<T>): Flowable<T> = toFlowable(type)
}
