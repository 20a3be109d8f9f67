/*
 * Picks one session from a successful list and gives it to the view, or null when the list is
 * empty.
 */
package com.dravotec.huixue.home

import com.dravotec.huixue.library.data.channel.api.entities.respond.ClosestSession

class GetRecentPendingCourseSuccessHandler(private val presenter: HomePresenter) : Function1<List<ClosestSession>, Unit> {
    override fun invoke(list: List<ClosestSession>) {
        if (list.isNotEmpty()) {
            // Only index 0 is shown, so later sessions in the list are ignored.
            presenter.view.setRecentPendingCourse(list[0])
        } else {
            // data 为空
            presenter.view.setRecentPendingCourse(null)
        }
    }
}
