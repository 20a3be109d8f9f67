/*
 * Reports a failed next-page load to the view's load-more footer.
 */
package com.dravotec.huixue.home.study

class LoadCoursesErrorCallback(private val presenter: HomeStudyPresenter) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        presenter.view.showLoadMoreError()
    }
}
