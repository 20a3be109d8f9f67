/*
 * On a successful live-params request, opens the live course on the view with those parameters.
 */
package com.dravotec.huixue.learn

import com.dravotec.huixue.library.data.channel.api.entities.respond.LiveParams

class GetLiveParamsNextCallback(private val presenter: LearnPresenter) : (LiveParams) -> Unit {
    override fun invoke(liveParams: LiveParams) {
        presenter.view.goLiveCourse(liveParams)
    }
}
