/*
 * On a failed live-params request, toasts an error and hides the progress indicator.
 */
package com.dravotec.huixue.home

class GetLiveParamsErrorHandler(private val presenter: HomePresenter) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        presenter.view.toast("网络出错")
        presenter.view.dismissProgress()
    }
}
