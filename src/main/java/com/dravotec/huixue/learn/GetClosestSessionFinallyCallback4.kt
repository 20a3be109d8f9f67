package com.dravotec.huixue.learn

/**
 * Dismisses progress without reading any result, so it fits any completion path.
 */
class GetClosestSessionFinallyCallback4(private val p: LearnPresenter) : () -> Unit {
    override fun invoke() {
        p.view.dismissProgress()
    }
}
