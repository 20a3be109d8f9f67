package com.dravotec.huixue.library.data.net.env

import com.dravotec.huixue.library.data.channel.cache.SpSource
import com.dravotec.huixue.library.data.kodein.AppKodein
import com.dravotec.huixue.library.data.net.interceptor.ENV
import com.github.salomonbrys.kodein.instance

/** Where the app finds its API, kept in the app's prefs. */
object EnvSettings {
    @JvmField
    val instance = this

    /** The setting that points the app at its API server (on this machine, the stand-in). */
    const val KEY_API_BASE_URL = "key_api_base_url"

    private val prefs get() = AppKodein.kodein.instance<SpSource>().yxSp

    val baseUrl: String get() = prefs.getString(KEY_API_BASE_URL, "http://127.0.0.1:8360/")

    // account: the environment and the HTTP-only switch of the test-settings screen
    private const val KEY_ENV = "key_env"
    private const val KEY_ONLY_HTTP = "key_only_http"

    var env: ENV
        get() = ENV.valueOf(prefs.getString(KEY_ENV, ENV.RELEASE.name))
        set(value) = prefs.putString(KEY_ENV, value.name)

    var isOnlyHttp: Boolean
        get() = prefs.getBoolean(KEY_ONLY_HTTP, false)
        set(value) = prefs.putBoolean(KEY_ONLY_HTTP, value)
}
