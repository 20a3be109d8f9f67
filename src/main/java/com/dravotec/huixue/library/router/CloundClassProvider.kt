package com.dravotec.huixue.library.router

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

/** Enters a lesson's live classroom (route /hx_cloundclass/cloundClassProvider). */
interface CloundClassProvider : IProvider {
    fun enterLiveClass(roomId: String, userId: String, role: String, viewerName: String, viewerToken: String,
                       courseId: String, mtgKey: String, context: Context, listener: CloudClassListener)

    /** The cloud classroom, for lessons whose service provider is 10. */
    fun enterCloudClass(context: Context, roomId: String, customerId: String, role: String, nickname: String,
                        password: String, courseId: String, mtgKey: String, listener: CloudClassListener)
}

interface CloudClassListener {
    fun onSuccess()
    fun onFailure(code: Int, msg: String)
}
