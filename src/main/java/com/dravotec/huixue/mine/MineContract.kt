package com.dravotec.huixue.mine

import com.dravotec.huixue.library.base.mvp.MvpView
import com.dravotec.huixue.library.base.mvp.Presenter

/** A screen that shows the user's profile: the Mine tab and personal info. */
interface MineView : MvpView {
    var presenter: MinePresenterContract
    fun showUsername(username: String?)
    fun showAvatar(avatar: String?)
    fun showGrade(grade: String?)
    fun showStudyCoinNum(studyCoinNum: Int)
}

interface MinePresenterContract : Presenter {
    override val view: MineView
}
