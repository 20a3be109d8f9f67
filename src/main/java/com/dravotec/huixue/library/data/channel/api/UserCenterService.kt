/*
 * Retrofit declarations for the user's password, profile, study coins and logout. Reads use GET;
 * changes use POST with a JSON body, and only success matters for those, so they return
 * HxResult<Any>.
 */
package com.dravotec.huixue.library.data.channel.api

import com.dravotec.huixue.library.data.channel.api.entities.request.PasswordParams
import com.dravotec.huixue.library.data.channel.api.entities.respond.ExtendInfo
import com.dravotec.huixue.library.data.channel.api.entities.respond.StudyCoinRecord
import com.dravotec.huixue.library.data.channel.api.entities.respond.UserBasicInfoData
import com.dravotec.huixue.library.data.net.core.HxResult
import io.reactivex.Flowable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/** The signed-in user's own data. */
interface UserCenterService {
    // account
    @POST("userCenter/password")
    fun changePassword(@Body param: PasswordParams): Flowable<HxResult<Any>>

    // mine
    @GET("userCenter/basicInfo")
    fun getBasicInfo(): Flowable<HxResult<UserBasicInfoData>>

    /**
     * Returns the ExtendInfo type that UserInfoCache keeps in its extendInfo property.
     */
    @GET("userCenter/extendInfo")
    fun getExtendInfo(): Flowable<HxResult<ExtendInfo>>

    /**
     * The body maps field names to Int values, so only integer profile fields can be set through
     * this call.
     */
    @POST("userCenter/basicInfo")
    fun setBasicInfo(@Body info: Map<String, Int>): Flowable<HxResult<Any>>

    /**
     * The avatar goes as a map of string keys to string values in the JSON body.
     */
    @POST("userCenter/avatar")
    fun changeAvatar(@Body body: Map<String, String>): Flowable<HxResult<Any>>

    /**
     * offset and limit page through the coin gains; offset counts the rows already loaded.
     */
    @GET("userCenter/studyCoinRecords")
    fun getStudyCoinRecords(@Query("offset") offset: Int, @Query("limit") limit: Int): Flowable<HxResult<List<StudyCoinRecord>>>

    /** Names the user itself: the cache that signs requests may already be cleared. */
    @POST("userCenter/logout")
    fun logout(@Header("userId") userId: String): Flowable<HxResult<Any>>
}
