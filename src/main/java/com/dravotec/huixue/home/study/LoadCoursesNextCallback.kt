/*
 * Appends a non-empty next page and advances offset through updateLoadMoreState. An empty page
 * sets noMoreData and shows the load-more end without changing offset.
 */
package com.dravotec.huixue.home.study

import com.dravotec.huixue.library.data.channel.api.entities.respond.CourseListInfo

class LoadCoursesNextCallback(private val presenter: HomeStudyPresenter) : Function1<List<CourseListInfo>, Unit> {
    override fun invoke(data: List<CourseListInfo>) {
        with(presenter.view) {
            if (!data.isEmpty()) {
                addData(data)
                presenter.updateLoadMoreState(data.size)
            } else {
                presenter.noMoreData = true
                showLoadMoreEnd()
            }
        }
    }
}
