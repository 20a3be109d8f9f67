/*
 * Groups three required values with no defaults, so every caller must supply each one.
 */
package com.dravotec.huixue.library.data.channel.api.entities.request

import java.io.Serializable

data class PaymentParam(val payThrough: Int,
                        val deviceType: Int,
                        val ip: String
) : Serializable
