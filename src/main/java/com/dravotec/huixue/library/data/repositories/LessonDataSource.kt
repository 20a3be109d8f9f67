package com.dravotec.huixue.library.data.repositories

/** Courses, lessons, the timetable, live classes and replays on the server. */
interface LessonDataSource {
    // curriculum

    // lessons

    // playback
}
