/*
 * Kotlin-friendly subscribe overloads for RxJava Flowable and Observable that take named lambdas,
 * and helpers that tie a Disposable's lifetime to a lifecycle or a composite. Each overload called
 * without onError uses DEFAULT_ERROR, which sends the error to RxJavaPlugins' global handler
 * wrapped as OnErrorNotImplementedException. bindLifecycle and both addTo overloads return the
 * same disposable, so they can be chained after a subscribe call.
 */
package com.dravotec.huixue.library.common.rx

import android.arch.lifecycle.GenericLifecycleObserver
import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleOwner
import com.dravotec.huixue.library.base.mvp.MvpView
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.OnErrorNotImplementedException
import io.reactivex.plugins.RxJavaPlugins

private val DEFAULT_ERROR: (Throwable) -> Unit = { RxJavaPlugins.onError(OnErrorNotImplementedException(it)) }

/**
 * onNext comes last so it can be a trailing lambda; the call passes it first, in RxJava's own
 * argument order.
 */
fun <T : Any> Flowable<T>.subscribe(onError: (Throwable) -> Unit = DEFAULT_ERROR, onNext: (T) -> Unit): Disposable =
        subscribe(onNext, onError)

fun <T : Any> Flowable<T>.subscribeBy(onError: (Throwable) -> Unit = DEFAULT_ERROR, onComplete: () -> Unit = {},
                                      onNext: (T) -> Unit = {}): Disposable = subscribe(onNext, onError, onComplete)

fun <T : Any> Observable<T>.subscribeBy(onError: (Throwable) -> Unit = DEFAULT_ERROR, onComplete: () -> Unit = {},
                                        onNext: (T) -> Unit = {}): Disposable = subscribe(onNext, onError, onComplete)

fun <T : Any> Flowable<T>.subscribeNext(onNext: (T) -> Unit): Disposable = subscribeBy(onNext = onNext)

fun <T : Any> Observable<T>.subscribeNext(onNext: (T) -> Unit): Disposable = subscribeBy(onNext = onNext)

/**
 * Only delivery moves to the main thread; upstream work stays on whatever scheduler it already
 * uses.
 */
fun <T : Any> Flowable<T>.subscribeOnUi(onNext: (T) -> Unit): Disposable =
        observeOn(AndroidSchedulers.mainThread()).subscribeBy(onNext = onNext)

fun <T : Any> Flowable<T>.ktSubscribe(onNext: (T) -> Unit): Disposable = subscribeBy(onNext = onNext)

/** Disposes when [owner] is destroyed, or at once if it already is. */
fun <D : Disposable> D.bindLifecycle(owner: LifecycleOwner): D {
    // A destroyed owner sends no further ON_DESTROY, so an observer added now would never fire;
    // dispose at once instead.
    if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
        dispose()
    } else {
        owner.lifecycle.addObserver(object : GenericLifecycleObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // The observer removes itself so the lifecycle stops holding it after its
                    // single job is done.
                    source.lifecycle.removeObserver(this)
                    dispose()
                }
            }
        })
    }
    return this
}

/**
 * Joins the view's composite, the one FragmentLauncher.release clears.
 */
fun <D : Disposable> D.addTo(view: MvpView): D = apply { view.compositeDisposable().add(this) }

fun <D : Disposable> D.addTo(disposables: CompositeDisposable): D = apply { disposables.add(this) }
