package com.dravotec.huixue.home.teacherPublicity

import com.dravotec.huixue.library.base.mvp.ListPageView
import com.dravotec.huixue.library.data.channel.api.entities.respond.TeacherPublicityInfo

/** The tutor publicity page: a grid of tutors, the first four until "more" is tapped, then paged. */
interface TeacherPublicityContract {
    interface View : ListPageView<TeacherPublicityInfo> {
        var presenter: Presenter

        /** Adds the "more" footer under the first four tutors. */
        fun addFootView()
    }

    interface Presenter : com.dravotec.huixue.library.base.mvp.Presenter {
        override val view: View

        fun refreshInfo()

        fun loadMore()
    }
}
