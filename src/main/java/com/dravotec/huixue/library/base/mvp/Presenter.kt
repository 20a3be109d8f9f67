package com.dravotec.huixue.library.base.mvp

import com.dravotec.huixue.library.data.net.core.HxResult
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable

/** Runs API calls for a presenter: off the main thread, results on it, bound to its view. */
interface UiSubscriber {
    fun <T, R : HxResult<T>> Flowable<R>.uiSubscribeBy(
            onError: (Throwable) -> Unit = {},
            onComplete: () -> Unit = {},
            onFinally: () -> Unit = {},
            onFail: (R) -> Unit = {},
            onNext: (T) -> Unit
    ): Disposable = UiSubscriptions.uiSubscribeBy(this@UiSubscriber, this, onError, onComplete, onFinally, onFail, onNext)

    fun <T, R : HxResult<T>> Flowable<R>.subscribeResult(
            onComplete: () -> Unit = {},
            onError: (Throwable) -> Unit = {},
            onFail: (R) -> Unit = {},
            onSuccess: (T) -> Unit
    ): Disposable = uiSubscribeBy(onError = onError, onFinally = onComplete, onFail = onFail, onNext = onSuccess)
}

/** A presenter that holds its view as a property. */
interface Presenter : UiSubscriber {
    val view: MvpView
}

/** A presenter that hands out its view through a function. */
interface MvpPresenter : UiSubscriber {
    fun getView(): MvpView?
}

interface BasePresenter<V : MvpView> : MvpPresenter
