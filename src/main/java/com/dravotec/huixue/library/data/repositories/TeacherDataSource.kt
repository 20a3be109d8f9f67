package com.dravotec.huixue.library.data.repositories

import com.dravotec.huixue.library.data.channel.api.entities.respond.TeacherPublicityInfo
import com.dravotec.huixue.library.data.net.core.HxResult
import io.reactivex.Flowable

/** Teachers on the server. */
interface TeacherDataSource {
    // lessons
    /** The tutors of the publicity page, [pageSize] from [pageStartIndex]. */
    fun getTeacherPublicityInfo(pageStartIndex: Int, pageSize: Int): Flowable<HxResult<List<TeacherPublicityInfo>>>

    // questions
}
