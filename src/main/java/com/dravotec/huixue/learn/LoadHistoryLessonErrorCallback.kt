/*
 * Turns an error during a load-more of history lessons into the view's load-more error state.
 */
package com.dravotec.huixue.learn

class LoadHistoryLessonErrorCallback(private val presenter: LearnPresenter) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        presenter.view.showLoadMoreError()
    }
}
