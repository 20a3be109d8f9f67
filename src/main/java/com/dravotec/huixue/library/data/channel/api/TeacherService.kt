package com.dravotec.huixue.library.data.channel.api

import com.dravotec.huixue.library.data.channel.api.entities.respond.TeacherPublicityInfoContainer
import com.dravotec.huixue.library.data.net.core.HxResult
import io.reactivex.Flowable
import retrofit2.http.GET
import retrofit2.http.Query

/** The server's teacher endpoints. */
interface TeacherService {
    // lessons
    @GET("teacher/publicity")
    fun getTeacherPublicityInfo(@Query("start") start: Int, @Query("size") size: Int): Flowable<HxResult<TeacherPublicityInfoContainer>>

    // questions
}
