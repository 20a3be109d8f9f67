/*
 * Dismisses the presenter's progress indicator when the replay parameter request finishes.
 */
package com.dravotec.huixue.lesson.playback.pad

import app.playback.pad.PadOutlinePresenterImpl

class ReplayParamFinishHandler(private val presenter: PadOutlinePresenterImpl) : Function0<Unit> {

    override fun invoke() {
        presenter.view.dismissProgress()
    }
}
