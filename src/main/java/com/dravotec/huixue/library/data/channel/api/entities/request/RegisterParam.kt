/*
 * Collects registration input; phone, password and vCode have no defaults and must be passed.
 */
package com.dravotec.huixue.library.data.channel.api.entities.request

import com.dravotec.huixue.library.data.DeviceType
import java.io.Serializable

/**
 * Omitted userType and grade become 0, and passwordLevel becomes 1.
 */
data class RegisterParam(
        val userType: Int = 0,
        val phone: String,
        val grade: Int = 0,
        val password: String,
        val vCode: String,
        val studentName: String = "",
        val autoLogin: Boolean = false,  //是否自动登录
        val deviceType: DeviceType? = null,  //设备类型
        /**密码强度等级*/
        val passwordLevel: Int = 1
) : Serializable
