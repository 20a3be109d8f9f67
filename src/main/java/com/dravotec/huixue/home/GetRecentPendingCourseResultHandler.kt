/*
 * Handles an HxResult of a ClosestSession list by setting the recent pending course to null; the
 * result itself is never inspected.
 */
package com.dravotec.huixue.home

import com.dravotec.huixue.library.data.channel.api.entities.respond.ClosestSession
import com.dravotec.huixue.library.data.net.core.HxResult

class GetRecentPendingCourseResultHandler(private val presenter: HomePresenter) : Function1<HxResult<List<ClosestSession>>, Unit> {
    override fun invoke(result: HxResult<List<ClosestSession>>) {
        presenter.view.setRecentPendingCourse(null)
    }
}
