package com.dravotec.huixue.library.data.repositories

import com.dravotec.huixue.library.data.channel.api.entities.respond.ExtendInfo
import com.dravotec.huixue.library.data.channel.api.entities.respond.StudyCoinRecord
import com.dravotec.huixue.library.data.channel.api.entities.respond.UserBasicInfoData
import com.dravotec.huixue.library.data.net.core.HxResult
import io.reactivex.Flowable

/** The user's account and profile on the server. */
interface UserDataSource {
    // account

    // mine
    fun getBasicInfo(): Flowable<HxResult<UserBasicInfoData>>
    fun getExtendInfo(): Flowable<HxResult<ExtendInfo>>
    fun changeAvatar(avatar: String): Flowable<HxResult<Any>>
    fun setBasicInfo(grade: Int): Flowable<HxResult<Any>>
    fun getStudyCoinRecords(offset: Int, limit: Int): Flowable<HxResult<List<StudyCoinRecord>>>
    fun logout(): Flowable<HxResult<Any>>
}
