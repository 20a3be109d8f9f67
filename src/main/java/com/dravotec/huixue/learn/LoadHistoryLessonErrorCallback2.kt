package com.dravotec.huixue.learn

/**
 * Any load-more error goes to showLoadMoreError; paging state is left as is.
 */
class LoadHistoryLessonErrorCallback2(private val p: LearnPresenter) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        p.view.showLoadMoreError()
    }
}
