package com.dravotec.huixue.lesson.remain

import com.dravotec.huixue.library.base.mvp.MvpPresenter
import com.dravotec.huixue.library.base.mvp.RefreshView
import com.dravotec.huixue.library.data.channel.api.entities.respond.CourseItem

/** A list of the user's courses with their sessions used and left. */
interface LessonsView : RefreshView {
    var presenter: LessonsPresenter

    fun updateData(data: List<CourseItem>)
}

interface LessonsPresenter : MvpPresenter
