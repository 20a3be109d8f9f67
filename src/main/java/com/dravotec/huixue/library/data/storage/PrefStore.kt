/*
 * Wraps one SharedPreferences file with typed getters and setters. Each setter opens its own
 * editor and calls apply(), so the change is visible in memory at once while the disk write
 * happens in the background.
 */
package com.dravotec.huixue.library.data.storage

import android.content.Context
import android.content.SharedPreferences
import com.dravotec.huixue.library.data.kodein.AppKodein
import com.github.salomonbrys.kodein.instance

/** One prefs file; every put is applied at once. */
class PrefStore(private val preferences: SharedPreferences) {
    /**
     * A stored null falls back to the default, so this never returns null.
     */
    fun getString(key: String, default: String): String = preferences.getString(key, default) ?: default
    fun putString(key: String, value: String) = preferences.edit().putString(key, value).apply()
    fun getBoolean(key: String, default: Boolean) = preferences.getBoolean(key, default)
    fun putBoolean(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()
    fun getInt(key: String, default: Int) = preferences.getInt(key, default)
    fun putInt(key: String, value: Int) = preferences.edit().putInt(key, value).apply()
    /**
     * Removes every key in this file only.
     */
    fun clear() = preferences.edit().clear().apply()

    /**
     * Each getInstance() call makes a new wrapper. Android keeps one SharedPreferences per file
     * name within the process, so all the wrappers share the same data.
     */
    companion object {
        /** The app's default prefs file (the replay room's one-time hints). */
        @JvmStatic
        fun getInstance(): PrefStore = PrefStores.create(AppKodein.kodein.instance(), "default_share_preference", Context.MODE_PRIVATE)
    }
}

object PrefStores {
    @JvmStatic
    fun create(context: Context, name: String, mode: Int) = PrefStore(context.getSharedPreferences(name, mode))
}
