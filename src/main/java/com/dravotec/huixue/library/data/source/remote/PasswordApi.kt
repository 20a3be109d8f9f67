/*
 * Declares the password login call, which answers with LoginData in the API envelope.
 */
package com.dravotec.huixue.library.data.source.remote

import com.dravotec.huixue.library.data.channel.api.entities.request.LoginParam
import com.dravotec.huixue.library.data.channel.api.entities.respond.LoginData
import com.dravotec.huixue.library.data.net.core.HxResult
import io.reactivex.Flowable

/** Signs a user in with account and password. */
interface PasswordApi {
    /**
     * UserDataSource inherits this.
     */
    fun login(loginParam: LoginParam): Flowable<HxResult<LoginData>>
}
