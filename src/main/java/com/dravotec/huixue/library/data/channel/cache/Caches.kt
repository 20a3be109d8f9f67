package com.dravotec.huixue.library.data.channel.cache

import com.dravotec.huixue.library.data.channel.api.entities.request.LoginParam
import com.dravotec.huixue.library.data.channel.api.entities.respond.ExtendInfo
import com.dravotec.huixue.library.data.channel.api.entities.respond.LoginData
import com.dravotec.huixue.library.data.channel.api.entities.respond.UserBasicInfoData
import com.dravotec.huixue.library.data.storage.PrefStore

/** The app's own settings: privacy consent, search history, and the raw prefs for flags. */
interface SpSource {
    val yxSp: PrefStore
    fun isAgreeThePrivacy(): Boolean
    fun setSearchItems(json: String)
    fun getSearchItems(): String
}

/** The signed-in user: who it is and what the app shows of it. */
interface UserInfoCache {
    fun setId(value: String)
    fun getId(): String
    fun isLoggedIn(): Boolean
    fun getLoginAccount(): String
    fun getName(): String
    fun getAvatar(): String
    fun setAvatar(value: String)
    fun setGrade(grade: Int)
    fun getGrade(): Int
    fun saveLoginInfo(param: LoginParam, data: LoginData, basicInfoData: UserBasicInfoData)
    // mine
    var extendInfo: ExtendInfo
    fun clear()
    // account: the account and password of the last login, to fill the login form
    val username: String?
    val password: String?

    // lessons
    /** The phone number the user signs in with; online service is opened with it. */
    fun getPhoneNumber(): String = getLoginAccount()

    fun getNickName(): String = getName()
}

interface ContractConfirmCache
