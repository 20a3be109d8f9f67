/*
 * Handles an unsuccessful HxResult from a next-page load by showing the load-more error. The
 * result itself is not read.
 */
package com.dravotec.huixue.home.study

import com.dravotec.huixue.library.data.channel.api.entities.respond.CourseListInfo
import com.dravotec.huixue.library.data.net.core.HxResult

class LoadCoursesResultCallback(private val presenter: HomeStudyPresenter) : Function1<HxResult<List<CourseListInfo>>, Unit> {
    override fun invoke(result: HxResult<List<CourseListInfo>>) {
        presenter.view.showLoadMoreError()
    }
}
