package com.dravotec.huixue.library.base.mvp

import com.dravotec.huixue.library.data.net.core.HxResult
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

object UiSubscriptions {

    /**
     * A successful result with data goes to [onNext], any other result to [onFail]. [onFinally]
     * also runs when the view drops the request, so loading flags reset before a reload.
     */
    @JvmStatic
    fun <T, R : HxResult<T>> uiSubscribeBy(presenter: Any, flowable: Flowable<R>,
                                           onError: (Throwable) -> Unit, onComplete: () -> Unit, onFinally: () -> Unit,
                                           onFail: (R) -> Unit, onNext: (T) -> Unit): Disposable {
        val disposable = flowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(onFinally)
                .subscribe({ result ->
                    val data = result.data
                    if (result.isSuccess() && data != null) onNext(data) else onFail(result)
                }, onError, onComplete)
        val view = (presenter as? Presenter)?.view ?: (presenter as? MvpPresenter)?.getView()
        view?.compositeDisposable()?.add(disposable)
        return disposable
    }
}
