package com.dravotec.huixue.learn

import com.dravotec.huixue.library.data.channel.api.entities.respond.LiveParams
import com.dravotec.huixue.library.data.net.core.HxResult

/**
 * A failed result dismisses progress and shows the server's message.
 */
class GetLiveParamsResultCallback(private val presenter: LearnPresenter) : (HxResult<LiveParams>) -> Unit {
    override fun invoke(result: HxResult<LiveParams>) {
        presenter.view.dismissProgress()
        presenter.view.toast(result.msg)
    }
}
