package com.dravotec.huixue.learn

import com.dravotec.huixue.library.data.channel.api.entities.respond.Lesson
import com.dravotec.huixue.library.data.net.core.HxResult

/**
 * Every result received here is shown as a load-more error, whatever it holds.
 */
class LoadHistoryLessonResultCallback3(private val p: LearnPresenter) : (HxResult<List<Lesson>>) -> Unit {
    override fun invoke(error: HxResult<List<Lesson>>) {
        p.view.showLoadMoreError()
    }
}
