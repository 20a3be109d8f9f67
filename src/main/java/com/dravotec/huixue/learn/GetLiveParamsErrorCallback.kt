package com.dravotec.huixue.learn

import com.dravotec.huixue.library.common.error.extractMessage

class GetLiveParamsErrorCallback(private val presenter: LearnPresenter) : (Throwable) -> Unit {
    /**
     * On failure progress is dismissed and the error is shown.
     */
    override fun invoke(error: Throwable) {
        presenter.view.dismissProgress()
        presenter.view.toast(error.extractMessage())
    }
}
