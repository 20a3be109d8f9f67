/*
 * Chooses between the empty view and replay data: a null or empty param shows the empty state,
 * while anything else passes serviceProvider and param to updateReplayData.
 */
package com.dravotec.huixue.lesson.playback.pad

import com.dravotec.huixue.library.data.channel.api.entities.respond.ReplayParams

import app.playback.pad.PadOutlinePresenterImpl

class ReplayParamSuccessHandler(private val presenter: PadOutlinePresenterImpl) :
        Function1<ReplayParams, Unit> {

    override fun invoke(result: ReplayParams) {
        if (result.param == null || result.param?.isEmpty() == true) {
            presenter.view.showEmptyView()
        } else {
            presenter.view.updateReplayData(result.serviceProvider, result.param)
        }
    }
}
