/*
 * Any error passed in switches the view to its empty state; the error itself is not inspected.
 */
package com.dravotec.huixue.lesson.playback.pad

import app.playback.pad.PadOutlinePresenterImpl

class ReplayParamThrowableHandler(private val presenter: PadOutlinePresenterImpl) :
        Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        presenter.view.showEmptyView()
    }
}
