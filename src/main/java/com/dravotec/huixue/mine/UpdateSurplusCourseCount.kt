/*
 * Passes the study-coin count from fetched extend info to the presenter's view.
 */
package com.dravotec.huixue.mine

import com.dravotec.huixue.library.data.channel.api.entities.respond.ExtendInfo

class UpdateSurplusCourseCount(val presenter: MinePresenter) : (ExtendInfo) -> Unit {
    override fun invoke(info: ExtendInfo) {
        presenter.view.showStudyCoinNum(info.studyCoins)
    }
}
