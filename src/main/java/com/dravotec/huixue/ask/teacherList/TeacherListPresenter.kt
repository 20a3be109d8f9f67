package com.dravotec.huixue.ask.teacherList

import com.dravotec.huixue.library.data.channel.api.entities.Subject
import com.dravotec.huixue.library.data.kodein.AppKodein
import com.dravotec.huixue.library.data.repositories.TeacherDataSource
import com.github.salomonbrys.kodein.instance

/**
 * The state of one teacher list; its fragment runs the loads. [page] is the index of the next
 * row to ask for, so it grows by the rows each page brought.
 */
class TeacherListPresenter(override val view: TeacherListView, val grade: Int, val subject: Subject,
                           val api: TeacherDataSource = AppKodein.kodein.instance()) : TeacherPresenter {
    var isEnd = false
    var isLoading = false
    var page = 0

    fun increasePage(count: Int) {
        page += count
    }
}
