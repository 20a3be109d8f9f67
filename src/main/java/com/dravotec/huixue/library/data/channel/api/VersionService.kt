package com.dravotec.huixue.library.data.channel.api

import com.dravotec.huixue.library.data.channel.api.entities.respond.AppVersion
import com.dravotec.huixue.library.data.net.core.HxResult
import io.reactivex.Flowable
import retrofit2.http.GET
import retrofit2.http.Query

/** The newest version of the app that the server offers. */
interface VersionService {
    @GET("app/version")
    fun latestVersion(@Query("pageType") pageType: Int): Flowable<HxResult<AppVersion>>
}
