package com.dravotec.huixue.ask

import com.dravotec.huixue.library.base.mvp.MvpView
import com.dravotec.huixue.library.base.mvp.Presenter
import com.dravotec.huixue.library.data.channel.api.entities.respond.GradeConfig

/** The questions screen: a phase picker and one teacher list per subject of the phase. */
interface AskView : MvpView {
    var presenter: Presenter
    fun showGrade(list: List<GradeConfig>)
}
