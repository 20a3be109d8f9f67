/*
 * Shows the view's empty state for any result it receives; neither the result's message nor its
 * data is read.
 */
package com.dravotec.huixue.lesson.playback.pad

import com.dravotec.huixue.library.data.channel.api.entities.respond.ReplayParams
import com.dravotec.huixue.library.data.net.core.HxResult

import app.playback.pad.PadOutlinePresenterImpl

class ReplayParamResultHandler(private val presenter: PadOutlinePresenterImpl) :
        Function1<HxResult<ReplayParams>, Unit> {

    override fun invoke(result: HxResult<ReplayParams>) {
        presenter.view.showEmptyView()
    }
}
