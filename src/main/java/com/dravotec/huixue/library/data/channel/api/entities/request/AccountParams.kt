package com.dravotec.huixue.library.data.channel.api.entities.request

import java.io.Serializable

/** Asks the server to send a verification code by SMS to [phone]. */
data class VCodeParam(val userType: Int = 0, val phone: String = "") : Serializable

/** Sets a new password for the account of [phone], proved by the SMS code [vCode]. */
data class ResetPasswordParam(
        val userType: Int = 0,
        val phone: String = "",
        val password: String = "",
        val vCode: String = "",
        val passwordLevel: Int = 1
) : Serializable
