package com.dravotec.huixue.learn

import com.dravotec.huixue.library.common.error.extractMessage

class GetLiveParamsErrorCallback1(private val p: LearnPresenter) : (Throwable) -> Unit {
    /**
     * On failure progress is dismissed and the error is shown.
     */
    override fun invoke(it: Throwable) {
        p.view.dismissProgress()
        p.view.toast(it.extractMessage())
    }
}
