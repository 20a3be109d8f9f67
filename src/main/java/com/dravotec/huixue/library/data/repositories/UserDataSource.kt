/*
 * Declares the account and profile calls, each a Flowable of the API envelope. It extends
 * PasswordApi, so an implementation must also provide login.
 */
package com.dravotec.huixue.library.data.repositories

import com.dravotec.huixue.library.data.channel.api.entities.request.RegisterParam
import com.dravotec.huixue.library.data.channel.api.entities.request.ResetPasswordParam
import com.dravotec.huixue.library.data.channel.api.entities.request.VCodeParam
import com.dravotec.huixue.library.data.channel.api.entities.respond.ExtendInfo
import com.dravotec.huixue.library.data.channel.api.entities.respond.StudyCoinRecord
import com.dravotec.huixue.library.data.channel.api.entities.respond.UserBasicInfoData
import com.dravotec.huixue.library.data.net.core.HxResult
import com.dravotec.huixue.library.data.source.remote.PasswordApi
import io.reactivex.Flowable

/** The user's account and profile on the server. */
interface UserDataSource : PasswordApi {
    // account
    fun register(registerParam: RegisterParam): Flowable<HxResult<Any>>
    /**
     * Sign-up and password reset take the same VCodeParam but are separate calls.
     */
    fun getSignUpVCode(vCodeParam: VCodeParam): Flowable<HxResult<Any>>
    fun getResetPasswordVCode(vCodeParam: VCodeParam): Flowable<HxResult<Any>>
    fun resetPassword(resetPasswordParam: ResetPasswordParam): Flowable<HxResult<Any>>
    /**
     * Kotlin callers may leave out passwordLevel and get 1. Java callers must pass all three.
     */
    fun changePassword(oldPassword: String, newPassword: String, passwordLevel: Int = 1): Flowable<HxResult<Any>>

    // mine
    fun getBasicInfo(): Flowable<HxResult<UserBasicInfoData>>
    fun getExtendInfo(): Flowable<HxResult<ExtendInfo>>
    fun changeAvatar(avatar: String): Flowable<HxResult<Any>>
    /**
     * Only the grade is sent.
     */
    fun setBasicInfo(grade: Int): Flowable<HxResult<Any>>
    /**
     * Paged by offset and limit.
     */
    fun getStudyCoinRecords(offset: Int, limit: Int): Flowable<HxResult<List<StudyCoinRecord>>>
    fun logout(): Flowable<HxResult<Any>>
}
