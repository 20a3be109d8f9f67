package com.dravotec.huixue.learn

import com.dravotec.huixue.library.data.channel.api.entities.respond.LiveParams
import com.dravotec.huixue.library.data.net.core.HxResult

/**
 * A failed result dismisses progress and shows the server's message.
 */
class GetLiveParamsResultCallback3(private val p: LearnPresenter) : (HxResult<LiveParams>) -> Unit {
    override fun invoke(it: HxResult<LiveParams>) {
        p.view.dismissProgress()
        p.view.toast(it.msg)
    }
}
