/*
 * Treats a failed load-more result like an error: the view shows its load-more error, and the
 * result's content is never read.
 */
package com.dravotec.huixue.learn

import com.dravotec.huixue.library.data.channel.api.entities.respond.Lesson
import com.dravotec.huixue.library.data.net.core.HxResult

class LoadHistoryLessonResultCallback(private val presenter: LearnPresenter) : (HxResult<List<Lesson>>) -> Unit {
    override fun invoke(result: HxResult<List<Lesson>>) {
        presenter.view.showLoadMoreError()
    }
}
