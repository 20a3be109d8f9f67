package com.dravotec.huixue.library.data.rx

import com.dravotec.huixue.library.data.net.core.HxResult
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Stream helpers for repositories. They are member extensions, so callers bring them into scope
 * with `with(RxResults) { ... }`.
 */
object RxResults {

    /**
     * Subscribes upstream on the io scheduler and delivers on the main thread.
     */
    fun <T> Flowable<T>.applyTransformer(): Flowable<T> =
            subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /**
     * Turns each result's payload into another type; code and msg are kept. With [onlySuccess]
     * a failed result gets [default] instead of the mapped value.
     */
    fun <T, R> Flowable<HxResult<T>>.mapResult(default: R,
                                               onlySuccess: Boolean,
                                               mapper: (HxResult<T>) -> R): Flowable<HxResult<R>> =
            map { result ->
                val data = if (!onlySuccess || result.isSuccess()) mapper(result) else default
                HxResult(result.code, result.msg, data)
            }
}

/**
 * Runs [action] on each result as it passes and hands the same result on. With [onlySuccess] the
 * action is skipped for failed results.
 */
fun <T> Flowable<HxResult<T>>.handle(onlySuccess: Boolean,
                                     action: (HxResult<T>) -> Unit): Flowable<HxResult<T>> =
        doOnNext { result ->
            if (!onlySuccess || result.isSuccess()) {
                action(result)
            }
        }
