/*
 * Hands fetched LiveParams unchanged to the view's goLiveCourse.
 */
package com.dravotec.huixue.home

import com.dravotec.huixue.library.data.channel.api.entities.respond.LiveParams

class GetLiveParamsSuccessHandler(private val presenter: HomePresenter) : Function1<LiveParams, Unit> {
    override fun invoke(params: LiveParams) {
        presenter.view.goLiveCourse(params)
    }
}
