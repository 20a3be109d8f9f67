/*
 * Keeps the logged-in user's details in a lazily created multi-process preference store named
 * user_share_preference. saveLoginInfo writes account, password, id, name, avatar and grade after
 * login, and the getters read them back with empty-string or -1 defaults. isLoggedIn derives from
 * the stored id, extendInfo is held as Gson JSON, and clear empties the store.
 */
package com.dravotec.huixue.library.data.channel.cache.impl

import android.content.Context
import com.dravotec.huixue.library.data.channel.api.entities.request.LoginParam
import com.dravotec.huixue.library.data.channel.api.entities.respond.ExtendInfo
import com.dravotec.huixue.library.data.channel.api.entities.respond.LoginData
import com.dravotec.huixue.library.data.channel.api.entities.respond.UserBasicInfoData
import com.github.salomonbrys.kodein.instance
import com.google.gson.Gson

import com.dravotec.huixue.library.data.channel.cache.UserInfoCache
import com.dravotec.huixue.library.data.kodein.AppKodein
import com.dravotec.huixue.library.data.storage.PrefStore
import com.dravotec.huixue.library.data.storage.PrefStores

import timber.log.Timber

class UserSpImpl : UserInfoCache {

    private val yxSp: PrefStore by lazy { PrefStores.create(AppKodein.kodein.instance(), "user_share_preference", Context.MODE_MULTI_PROCESS) }
    private val gson: Gson by lazy { Gson() }

    override fun setId(value: String) {
        yxSp.putString("key_id", value)
    }

    override fun getId(): String {
        return yxSp.getString("key_id", "")
    }

    override fun isLoggedIn(): Boolean {
        // Only the id decides login state, so setId("") or clear makes this false.
        return getId().isNotEmpty()
    }

    override fun getLoginAccount(): String {
       return yxSp.getString("key_login_account","")
    }

    override fun getName(): String {
        return yxSp.getString("key_name","")
    }

    override fun getAvatar(): String {
        return yxSp.getString("key_avatar","")
    }

    override fun setAvatar(value: String){
        yxSp.putString("key_avatar",value)
    }

    override fun setGrade(grade: Int) {
        yxSp.putInt("key_grade",grade)
    }

    override fun getGrade(): Int {
        // -1 marks no stored grade, unlike the 1 that UserBasicInfoData defaults to.
        return yxSp.getInt("key_grade",-1)
    }

    /**
     * A null username or password is stored as an empty string; avatar and grade go through their
     * setters, and the second log line rereads the stored grade.
     */
    override fun saveLoginInfo(param: LoginParam, data: LoginData, basicInfoData: UserBasicInfoData) {
        yxSp.putString("key_login_account",param.username.orEmpty())
        yxSp.putString("key_pwd", param.password.orEmpty())
        yxSp.putString("key_id",data.id)
        yxSp.putString("key_name",basicInfoData.name)
        setAvatar(basicInfoData.avatar)
        setGrade(basicInfoData.grade)
        Timber.d("登录完成，basicInfoData.grade = %s", basicInfoData.grade)
        Timber.d("登录完成，年级字段 = %s", getGrade())
    }

    /**
     * When Gson yields null from the stored text, a default ExtendInfo() is returned; the setter
     * replaces the whole JSON on each write.
     */
    override var extendInfo: ExtendInfo
        get() = gson.fromJson(yxSp.getString("key_extend_info", ""), ExtendInfo::class.java) ?: ExtendInfo()
        set(value) = yxSp.putString("key_extend_info", gson.toJson(value))

    /** Forgets the user: the next isLoggedIn is false. */
    override fun clear() = yxSp.clear()

    fun getSp(): PrefStore = yxSp

    override val username: String? get() = getLoginAccount()
    override val password: String? get() = getPwd()

    fun getPwd(): String = yxSp.getString("key_pwd", "")
}
