/*
 * Finally callback for the live-parameters request: hides the progress dialog.
 */
package com.dravotec.huixue.lesson.curriculum

class GetLiveParamsFinallyHandler(private val presenter: CurriculumPresenter) : Function0<Unit> {
  override fun invoke() {
    presenter.view.dismissProgress()
  }
}
