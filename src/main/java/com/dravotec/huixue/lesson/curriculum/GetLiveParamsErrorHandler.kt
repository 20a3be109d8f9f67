/*
 * Error callback for the live-parameters request: shows the throwable's extracted message as a
 * toast.
 */
package com.dravotec.huixue.lesson.curriculum

import com.dravotec.huixue.library.common.error.extractMessage

class GetLiveParamsErrorHandler(private val presenter: CurriculumPresenter) : Function1<Throwable, Unit> {
  override fun invoke(throwable: Throwable) {
    presenter.view.toast(throwable.extractMessage())
  }
}
