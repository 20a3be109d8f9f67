package com.dravotec.huixue.library.data.repositories

/** Teachers on the server. */
interface TeacherDataSource {
    // lessons

    // questions
}
