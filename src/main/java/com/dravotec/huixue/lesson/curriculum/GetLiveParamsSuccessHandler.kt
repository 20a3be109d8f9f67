/*
 * Success callback for the live-parameters request: hands the parameters to the view so it opens
 * the live course.
 */
package com.dravotec.huixue.lesson.curriculum

import com.dravotec.huixue.library.data.channel.api.entities.respond.LiveParams

class GetLiveParamsSuccessHandler(private val presenter: CurriculumPresenter) : Function1<LiveParams, Unit> {
  override fun invoke(liveParams: LiveParams) {
    presenter.view.goLiveCourse(liveParams)
  }
}
