/*
 * Retrofit declarations for login and account recovery, each a Flowable of an HxResult. Sign-up
 * and password reset each take two steps: a VCodeParam first asks for an SMS code, then the
 * register or reset body carries that code back. Only login returns data, the LoginData with the
 * user's id.
 */
package com.dravotec.huixue.library.data.channel.api

import com.dravotec.huixue.library.data.channel.api.entities.request.LoginParam
import com.dravotec.huixue.library.data.channel.api.entities.request.RegisterParam
import com.dravotec.huixue.library.data.channel.api.entities.request.ResetPasswordParam
import com.dravotec.huixue.library.data.channel.api.entities.request.VCodeParam
import com.dravotec.huixue.library.data.channel.api.entities.respond.LoginData
import com.dravotec.huixue.library.data.net.core.HxResult
import io.reactivex.Flowable
import retrofit2.http.Body
import retrofit2.http.POST

/** Sign-in and account requests, made before a user is signed in. */
interface UsersService {
    // account
    @POST("user/login")
    fun login(@Body param: LoginParam): Flowable<HxResult<LoginData>>

    /**
     * Returns HxResult<Any>: only success or failure matters.
     */
    @POST("user/register")
    fun register(@Body param: RegisterParam): Flowable<HxResult<Any>>

    /**
     * Takes the same VCodeParam body as getResetPasswordVCode; only the path tells the two flows
     * apart.
     */
    @POST("user/vcode/signUp")
    fun getSignUpVCode(@Body param: VCodeParam): Flowable<HxResult<Any>>

    @POST("user/vcode/resetPassword")
    fun getResetPasswordVCode(@Body param: VCodeParam): Flowable<HxResult<Any>>

    /**
     * Its vCode field is the code asked for through getResetPasswordVCode.
     */
    @POST("user/resetPassword")
    fun resetPassword(@Body param: ResetPasswordParam): Flowable<HxResult<Any>>
}
