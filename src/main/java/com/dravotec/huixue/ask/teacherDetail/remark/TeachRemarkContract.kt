package com.dravotec.huixue.ask.teacherDetail.remark

import com.dravotec.huixue.library.base.mvp.ListPageView
import com.dravotec.huixue.library.base.mvp.Presenter
import com.dravotec.huixue.library.data.channel.api.entities.respond.StudentJudgement

/** The remark tab: students' remarks on one teacher, paged. */
interface TeachRemarkView : ListPageView<StudentJudgement> {
    var presenter: RemarkPresenter
}

interface RemarkPresenter : Presenter {
    override val view: TeachRemarkView
}
