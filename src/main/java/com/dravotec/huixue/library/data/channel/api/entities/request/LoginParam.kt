/*
 * Bundles login credentials and device details into one serializable request value.
 */
package com.dravotec.huixue.library.data.channel.api.entities.request

import com.dravotec.huixue.library.data.DeviceType
import java.io.Serializable

/**
 * Only rememberMe is non-nullable and defaults to true; the rest default to null.
 */
data class LoginParam(
        val userType: String? = null,
        val username: String? = null,
        val password: String? = null,
        val hfsToken: String? = null,
        val rememberMe: Boolean = true,
        val deviceType: DeviceType? = null
) : Serializable
