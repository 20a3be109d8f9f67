/*
 * Shows the joined room's id and user name from the Room passed in the intent. Every exit goes
 * through finish, which leaves the SDK room and posts the course id on RxBus before the activity
 * closes.
 */
package com.dravotec.cloundclass.activity

import android.os.Bundle
import com.dravotec.CloundClassProviderImpl
import com.dravotec.huixue.R
import com.dravotec.huixue.library.base.mvp.BaseActivity
import com.dravotec.huixue.library.utils.rxbus.RxBus
import com.dravotec.huixue.library.utils.rxbus.event.CourseIdEvent
import kotlinx.android.synthetic.main.activity_student.*
import sdk.classroom.client.ClassRoomClient

/** The student's classroom of one lesson; leaving it tells the app that the lesson's course was left. */
class StudentActivity : BaseActivity() {

    lateinit var room: ClassRoomClient.Room
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_student)
        // The non-null cast throws if the extra is missing, so the activity must be started with
        // EXTRA_ROOM.
        room = intent.getSerializableExtra(CloundClassProviderImpl.EXTRA_ROOM) as ClassRoomClient.Room
        roomIdTv.text = room.roomId
        userNameTv.text = room.userName
        leaveIv.setOnClickListener { finish() }
    }

    override fun finish() {
        ClassRoomClient.leave()
        RxBus.post(CourseIdEvent(room.courseId))
        super.finish()
    }
}
