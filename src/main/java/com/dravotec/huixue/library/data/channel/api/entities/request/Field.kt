package com.dravotec.huixue.library.data.channel.api.entities.request

import java.io.Serializable

/** One named value of a customer-service order. */
data class Field(val key: String = "", val value: String = "") : Serializable
