/*
 * Serializable user profile; each field has a default, such as grade 1 and status 1.
 */
package com.dravotec.huixue.library.data.channel.api.entities.respond

import java.io.Serializable

data class UserBasicInfoData(val avatar: String = "", val name: String = "", val sex: Int = 0, val grade: Int = 1, val loginAccount: String = "", val status: Int = 1) : Serializable
