/*
 * Hides the presenter's progress indicator when the outline request finishes.
 */
package com.dravotec.huixue.lesson.playback.pad

import app.playback.pad.PadOutlinePresenterImpl

class LessonOutlineFinishHandler(private val presenter: PadOutlinePresenterImpl) : Function0<Unit> {

    override fun invoke() {
        presenter.view.dismissProgress()
    }
}
