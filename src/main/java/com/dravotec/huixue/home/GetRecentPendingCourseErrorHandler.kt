/*
 * On a network failure, toasts an error and clears the view's recent pending course with null.
 */
package com.dravotec.huixue.home

class GetRecentPendingCourseErrorHandler(private val presenter: HomePresenter) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        presenter.view.toast("网络异常，获取最近课程失败")
        presenter.view.setRecentPendingCourse(null)
    }
}
