/*
 * Pairs old and new passwords with passwordLevel, which defaults to 1 when not given.
 */
package com.dravotec.huixue.library.data.channel.api.entities.request

import java.io.Serializable

data class PasswordParams(
        val oldPassword: String = "",
        val newPassword: String = "",
        val passwordLevel: Int = 1
) : Serializable
