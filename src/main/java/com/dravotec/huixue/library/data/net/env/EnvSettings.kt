package com.dravotec.huixue.library.data.net.env

import com.dravotec.huixue.library.data.channel.cache.SpSource
import com.dravotec.huixue.library.data.kodein.AppKodein
import com.github.salomonbrys.kodein.instance

/** Where the app finds its API, kept in the app's prefs. */
object EnvSettings {
    @JvmField
    val instance = this

    /** The setting that points the app at its API server (on this machine, the stand-in). */
    const val KEY_API_BASE_URL = "key_api_base_url"

    private val prefs get() = AppKodein.kodein.instance<SpSource>().yxSp

    val baseUrl: String get() = prefs.getString(KEY_API_BASE_URL, "http://127.0.0.1:8360/")
}
