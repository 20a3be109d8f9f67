/*
 * Provides user account and profile operations by calling the users and user-center services and
 * adjusting their Flowable results. Basic and extend info responses are copied into UserInfoCache.
 * login caches the returned id, then chains getBasicInfo, so the stream ends with either saved
 * login info or a cleared id. The action calls pass handle(false, ...) a handler object that swaps
 * null data for a placeholder.
 */
package com.dravotec.huixue.library.data.repositories.impl

import com.dravotec.huixue.library.data.channel.api.entities.respond.ExtendInfo
import com.dravotec.huixue.library.data.channel.api.UserCenterService
import com.dravotec.huixue.library.data.channel.api.UsersService
import com.dravotec.huixue.library.data.channel.cache.UserInfoCache
import com.dravotec.huixue.library.data.kodein.AppKodein
import com.dravotec.huixue.library.data.repositories.UserDataSource
import com.dravotec.huixue.library.data.rx.handle
import com.github.salomonbrys.kodein.instance
import com.dravotec.huixue.library.data.channel.api.entities.request.LoginParam
import com.dravotec.huixue.library.data.channel.api.entities.request.PasswordParams
import com.dravotec.huixue.library.data.channel.api.entities.request.RegisterParam
import com.dravotec.huixue.library.data.channel.api.entities.request.ResetPasswordParam
import com.dravotec.huixue.library.data.channel.api.entities.request.VCodeParam
import com.dravotec.huixue.library.data.channel.api.entities.respond.LoginData
import com.dravotec.huixue.library.data.net.core.HxResult
import io.reactivex.Flowable

/**
 * 用户相关信息仓库类
 */

class UserRepository(
    val usersService: UsersService = AppKodein.kodein.instance(),
    val userCenterService: UserCenterService = AppKodein.kodein.instance(),
    val userInfoCache: UserInfoCache = AppKodein.kodein.instance()
) : UserDataSource {

    /**
     * Resolved from AppKodein, not from the constructor, so a UserInfoCache passed in as
     * userInfoCache does not replace it; getExtendInfo uses only this field.
     */
    private val userSpCache: UserInfoCache = AppKodein.kodein.instance()

    /**
     * 刷新基本用户信息，并缓存头像和年级
     */
    override fun getBasicInfo() =
            userCenterService.getBasicInfo().handle(false) {
                // Only a non-null payload is written; null data leaves the cached avatar and grade
                // as they were.
                it.data?.apply {
                    userInfoCache.setAvatar(avatar)
                    userInfoCache.setGrade(grade)
                }
            }

    /**
     * 获取扩展信息：有数据时写入缓存，结果以缓存内容为准，为空时给默认值
     */
    override fun getExtendInfo() =
            userCenterService.getExtendInfo().map {
                // A non-null payload overwrites the cached extend info; data is then always read
                // back from the cache, so a null response returns what the cache holds.
                if (it.data != null) {
                    userSpCache.extendInfo = it.data!!
                }
                it.data = userSpCache.extendInfo
                it
            }.handle(false) {
                // Falls back to a default ExtendInfo when neither the response nor the cache
                // supplied one.
                it.data = it.data ?: ExtendInfo()
            }

    // account
    /** Signs in; the user's basic info is fetched as that user and saved with the login. */
    override fun login(loginParam: LoginParam): Flowable<HxResult<LoginData>> =
            usersService.login(loginParam).flatMap { login ->
                val loginData = login.data
                // A failed sign-in, or one without data, is passed through unchanged, with no
                // basic-info request or cache write.
                if (!login.isSuccess() || loginData == null) return@flatMap Flowable.just(login)
                userInfoCache.setId(loginData.id)
                getBasicInfo().map { info ->
                    val basicInfo = info.data
                    // Login info is saved only if basic info succeeded with data; otherwise the id
                    // stored just before is reset to an empty string.
                    if (info.isSuccess() && basicInfo != null) userInfoCache.saveLoginInfo(loginParam, loginData, basicInfo)
                    else userInfoCache.setId("")
                    // Code and msg come from the basic-info call: a sign-in success followed by an
                    // info failure yields the info failure code and null data.
                    HxResult(info.code, info.msg, loginData.takeIf { info.isSuccess() })
                }
            }

    override fun register(registerParam: RegisterParam) =
            usersService.register(registerParam).handle(false, RegisterResultHandler)

    override fun getSignUpVCode(vCodeParam: VCodeParam) =
            usersService.getSignUpVCode(vCodeParam).handle(false, SignUpVCodeResultHandler)

    override fun getResetPasswordVCode(vCodeParam: VCodeParam) =
            usersService.getResetPasswordVCode(vCodeParam).handle(false, ResetPasswordVCodeResultHandler)

    override fun resetPassword(resetPasswordParam: ResetPasswordParam) =
            usersService.resetPassword(resetPasswordParam).handle(false, ResetPasswordResultHandler)

    override fun changePassword(oldPassword: String, newPassword: String, passwordLevel: Int) =
            userCenterService.changePassword(PasswordParams(oldPassword, newPassword, passwordLevel))
                    .handle(false, ChangePasswordResultHandler)

    // mine
    override fun changeAvatar(avatar: String) =
            userCenterService.changeAvatar(mapOf("avatar" to avatar)).handle(false, ChangeAvatarResultHandler)

    override fun setBasicInfo(grade: Int) =
            userCenterService.setBasicInfo(mapOf("grade" to grade)).handle(false, SetBasicInfoResultHandler)

    /**
     * Unlike the other calls, this result goes out as the service returns it, without handle.
     */
    override fun getStudyCoinRecords(offset: Int, limit: Int) = userCenterService.getStudyCoinRecords(offset, limit)

    /**
     * The id is read from the cache when logout() is called, not when the stream is subscribed.
     */
    override fun logout() = userCenterService.logout(userInfoCache.getId()).handle(false, LogoutResultHandler)
}
