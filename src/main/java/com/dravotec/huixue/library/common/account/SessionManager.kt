package com.dravotec.huixue.library.common.account

import com.dravotec.huixue.library.data.channel.cache.UserInfoCache
import com.dravotec.huixue.library.data.kodein.AppKodein
import com.dravotec.huixue.library.data.repositories.UserDataSource
import com.github.salomonbrys.kodein.instance
import io.reactivex.schedulers.Schedulers

/** Ends the user's session: the server is told, the user cache is cleared. */
object SessionManager {

    /** [tokenExpired]: the server has already ended the session, so it is not told again. */
    @JvmStatic
    fun logout(tokenExpired: Boolean) {
        val users: UserInfoCache = AppKodein.kodein.instance()
        // the request is built with the user's id before the cache forgets it
        val request = if (tokenExpired) null else AppKodein.kodein.instance<UserDataSource>().logout()
        users.clear()
        request?.subscribeOn(Schedulers.io())?.subscribe({}, {})
    }

    @JvmStatic
    fun clear() = logout(false)
}
