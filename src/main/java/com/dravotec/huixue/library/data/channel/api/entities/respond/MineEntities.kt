package com.dravotec.huixue.library.data.channel.api.entities.respond

import java.io.Serializable

/** The signed-in user's counters beside the basic info. */
data class ExtendInfo(val studyCoins: Int = 0) : Serializable
