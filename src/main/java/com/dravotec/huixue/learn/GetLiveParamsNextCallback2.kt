package com.dravotec.huixue.learn

import com.dravotec.huixue.library.data.channel.api.entities.respond.LiveParams

/**
 * Passes the received live params to the view's goLiveCourse.
 */
class GetLiveParamsNextCallback2(private val p: LearnPresenter) : (LiveParams) -> Unit {
    override fun invoke(it: LiveParams) {
        p.view.goLiveCourse(it)
    }
}
