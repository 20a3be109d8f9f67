package com.dravotec.huixue.learn

import com.dravotec.huixue.library.data.channel.api.entities.respond.Lesson

class LoadHistoryLessonNextCallback4(private val p: LearnPresenter) : (List<Lesson>) -> Unit {
    override fun invoke(it: List<Lesson>) {
        // An empty page ends paging without calling onPageLoaded, so loadedCount stays unchanged.
        if (it.isNotEmpty()) {
            p.view.addData(it)
            p.onPageLoaded(it.size)
        } else {
            p.noMoreData = true
            p.view.showLoadMoreEnd()
        }
    }
}
