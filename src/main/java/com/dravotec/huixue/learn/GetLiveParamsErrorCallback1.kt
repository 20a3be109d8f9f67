package com.dravotec.huixue.learn

class GetLiveParamsErrorCallback1(private val p: LearnPresenter) : (Throwable) -> Unit {
    /**
     * On failure only progress is dismissed; no error reaches the view.
     */
    override fun invoke(it: Throwable) {
        p.view.dismissProgress()
    }
}
