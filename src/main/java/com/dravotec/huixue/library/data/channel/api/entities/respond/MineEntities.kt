package com.dravotec.huixue.library.data.channel.api.entities.respond

import java.io.Serializable

/** The signed-in user's counters beside the basic info. */
data class ExtendInfo(val studyCoins: Int = 0) : Serializable

/** One gain of study coins. */
data class StudyCoinRecord(val createTime: Long = 0, val studyCoins: Int = 0) : Serializable

/** A released version of the app and where to get it. */
data class AppVersion(val versionCode: Int = 0, val versionName: String = "", val downloadUrl: String = "",
                      val description: String = "") : Serializable
