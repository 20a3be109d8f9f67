/*
 * Handles an HxResult carrying LiveParams by toasting a failure message and dismissing progress;
 * the result's contents are never read.
 */
package com.dravotec.huixue.home

import com.dravotec.huixue.library.data.channel.api.entities.respond.LiveParams
import com.dravotec.huixue.library.data.net.core.HxResult

class GetLiveParamsResultHandler(private val presenter: HomePresenter) : Function1<HxResult<LiveParams>, Unit> {
    override fun invoke(result: HxResult<LiveParams>) {
        presenter.view.toast("参数错误，进入课堂失败")
        presenter.view.dismissProgress()
    }
}
