/*
 * Serves as the closest-session finally step and hides the view's progress indicator.
 */
package com.dravotec.huixue.learn

class GetClosestSessionFinallyCallback(private val presenter: LearnPresenter) : () -> Unit {
    override fun invoke() {
        presenter.view.dismissProgress()
    }
}
