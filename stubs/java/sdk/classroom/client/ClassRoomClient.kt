// Stand-in for the live-classroom SDK (the app's classrooms cannot be had here): it checks a
// room's parameters, "joins" it off the main thread as the SDK does, and keeps the joined room. The
// live classroom answers on that thread, the cloud classroom on the main thread.
package sdk.classroom.client

import android.os.Handler
import android.os.Looper
import java.io.Serializable

object ClassRoomClient {

    /** A classroom and the user in it. [cloud] is the cloud classroom (service provider 10). */
    class Room(val roomId: String, val userId: String, val role: String, val userName: String, val token: String,
               val courseId: String, val mtgKey: String, val cloud: Boolean) : Serializable

    interface JoinCallback {
        fun onJoined(room: Room)
        fun onError(code: Int, msg: String)
    }

    @Volatile
    var currentRoom: Room? = null
        private set

    /** Joins [room] on a worker thread; the callback runs there, or on the main thread for a cloud room. */
    fun join(room: Room, callback: JoinCallback) {
        Thread {
            val answer = if (room.roomId.isEmpty() || room.userId.isEmpty() || room.token.isEmpty()) {
                Runnable { callback.onError(ERROR_BAD_PARAMS, "") }
            } else {
                currentRoom = room
                Runnable { callback.onJoined(room) }
            }
            if (room.cloud) Handler(Looper.getMainLooper()).post(answer) else answer.run()
        }.start()
    }

    fun leave() {
        currentRoom = null
    }

    const val ERROR_BAD_PARAMS = -1
}
