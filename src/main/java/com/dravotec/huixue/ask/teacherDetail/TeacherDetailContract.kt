package com.dravotec.huixue.ask.teacherDetail

import com.dravotec.huixue.library.base.mvp.DefaultPageView
import com.dravotec.huixue.library.base.mvp.Presenter
import com.dravotec.huixue.library.data.channel.api.entities.respond.TeacherDetailInfo

/** A teacher's page: its header and, through the bus, its feature and case tabs. */
interface TeacherDetailViewContract : DefaultPageView {
    var presenter: TeacherDetailPresenterContract
    fun showTeacherInfo(teacherInfo: TeacherDetailInfo)
}

interface TeacherDetailPresenterContract : Presenter {
    override val view: TeacherDetailViewContract
}
