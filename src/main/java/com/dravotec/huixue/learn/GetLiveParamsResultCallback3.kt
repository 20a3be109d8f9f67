package com.dravotec.huixue.learn

import com.dravotec.huixue.library.data.channel.api.entities.respond.LiveParams
import com.dravotec.huixue.library.data.net.core.HxResult

/**
 * A result wrapper only dismisses progress; its contents are not read.
 */
class GetLiveParamsResultCallback3(private val p: LearnPresenter) : (HxResult<LiveParams>) -> Unit {
    override fun invoke(it: HxResult<LiveParams>) {
        p.view.dismissProgress()
    }
}
