/*
 * Fail callback for the live-parameters request: shows the server's msg from the unsuccessful
 * result as a toast on the presenter's view.
 */
package com.dravotec.huixue.lesson.curriculum

import com.dravotec.huixue.library.data.channel.api.entities.respond.LiveParams
import com.dravotec.huixue.library.data.net.core.HxResult

class GetLiveParamsFailHandler(private val presenter: CurriculumPresenter) : Function1<HxResult<LiveParams>, Unit> {
  override fun invoke(result: HxResult<LiveParams>) {
    presenter.view.toast(result.msg)
  }
}
