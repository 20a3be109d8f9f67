package com.dravotec.huixue.library.data.channel.api

import com.dravotec.huixue.library.data.channel.api.entities.request.PasswordParams
import com.dravotec.huixue.library.data.channel.api.entities.respond.ExtendInfo
import com.dravotec.huixue.library.data.channel.api.entities.respond.UserBasicInfoData
import com.dravotec.huixue.library.data.net.core.HxResult
import io.reactivex.Flowable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/** The signed-in user's own data. */
interface UserCenterService {
    // account
    @POST("userCenter/password")
    fun changePassword(@Body param: PasswordParams): Flowable<HxResult<Any>>

    // mine
    @GET("userCenter/basicInfo")
    fun getBasicInfo(): Flowable<HxResult<UserBasicInfoData>>

    @GET("userCenter/extendInfo")
    fun getExtendInfo(): Flowable<HxResult<ExtendInfo>>
}
