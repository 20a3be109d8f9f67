package com.dravotec.huixue.ask.teacherList

import com.dravotec.huixue.library.base.mvp.ListPageView
import com.dravotec.huixue.library.base.mvp.Presenter
import com.dravotec.huixue.library.base.mvp.RefreshView
import com.dravotec.huixue.library.data.channel.api.entities.respond.TeacherInfo

/** A list of the teachers of one phase and subject, with pull to refresh and load more. */
interface TeacherListView : RefreshView, ListPageView<TeacherInfo> {
    var presenter: TeacherPresenter
}

interface TeacherPresenter : Presenter {
    override val view: TeacherListView
}
