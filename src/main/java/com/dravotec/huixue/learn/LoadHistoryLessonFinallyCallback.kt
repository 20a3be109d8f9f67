/*
 * Clears the presenter's busy flag after a load-more ends, which also runs any queued refresh.
 */
package com.dravotec.huixue.learn

class LoadHistoryLessonFinallyCallback(private val presenter: LearnPresenter) : () -> Unit {
    override fun invoke() {
        presenter.isRefreshing = false
    }
}
