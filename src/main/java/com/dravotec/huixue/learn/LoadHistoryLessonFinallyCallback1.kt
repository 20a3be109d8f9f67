package com.dravotec.huixue.learn

/**
 * Clears isRefreshing so a later refreshHistoryLesson call is no longer dropped.
 */
class LoadHistoryLessonFinallyCallback1(private val p: LearnPresenter) : () -> Unit {
    override fun invoke() {
        p.isRefreshing = false
    }
}
