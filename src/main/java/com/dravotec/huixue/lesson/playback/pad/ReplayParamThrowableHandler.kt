package com.dravotec.huixue.lesson.playback.pad

import app.playback.pad.PadOutlinePresenterImpl as PadPlaybackDetailPresenter

class ReplayParamThrowableHandler(private val presenter: PadPlaybackDetailPresenter) :
        Function1<Throwable, Unit> {
    /**
     * Any thrown error ends in the empty view, with no message shown.
     */
    override fun invoke(error: Throwable) {
        presenter.view.showEmptyView()
    }
}
