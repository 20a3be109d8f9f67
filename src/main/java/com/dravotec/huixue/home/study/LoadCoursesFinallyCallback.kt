/*
 * Clears the presenter's loading flag after a next-page load ends.
 */
package com.dravotec.huixue.home.study

class LoadCoursesFinallyCallback(private val presenter: HomeStudyPresenter) : Function0<Unit> {
    override fun invoke() {
        presenter.loading = false
    }
}
