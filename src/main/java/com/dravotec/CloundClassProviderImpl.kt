package com.dravotec

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.dravotec.huixue.library.router.CloudClassListener
import com.dravotec.huixue.library.router.CloundClassProvider
import sdk.classroom.client.ClassRoomClient

/** Enters a lesson's classroom: joins it through the classroom SDK, then opens the student's screen. */
class CloundClassProviderImpl : CloundClassProvider {

    override fun init(context: Context) {}

    override fun enterLiveClass(roomId: String, userId: String, role: String, viewerName: String, viewerToken: String,
                                courseId: String, mtgKey: String, context: Context, listener: CloudClassListener) {
        enter(ClassRoomClient.Room(roomId, userId, role, viewerName, viewerToken, courseId, mtgKey, false), listener)
    }

    override fun enterCloudClass(context: Context, roomId: String, customerId: String, role: String, nickname: String,
                                 password: String, courseId: String, mtgKey: String, listener: CloudClassListener) {
        enter(ClassRoomClient.Room(roomId, customerId, role, nickname, password, courseId, mtgKey, true), listener)
    }

    // The SDK answers off the main thread; the listener is told there, as the SDK would tell it.
    private fun enter(room: ClassRoomClient.Room, listener: CloudClassListener) {
        ClassRoomClient.join(room, object : ClassRoomClient.JoinCallback {
            override fun onJoined(room: ClassRoomClient.Room) {
                ARouter.getInstance().build("/hx_cloundclass/studentActivity").withSerializable(EXTRA_ROOM, room).navigation()
                listener.onSuccess()
            }

            override fun onError(code: Int, msg: String) = listener.onFailure(code, msg)
        })
    }

    companion object {
        /** The extra that hands StudentActivity its room. */
        const val EXTRA_ROOM = "room"
    }
}
