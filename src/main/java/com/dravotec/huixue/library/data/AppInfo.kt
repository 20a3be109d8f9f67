package com.dravotec.huixue.library.data

import android.content.Context
import android.net.ConnectivityManager

/** What the app knows of the device it runs on. */
class AppInfo(private val context: Context) {

    /** A tablet (smallest width of 600dp or more) is a pad; anything smaller a phone. */
    val deviceType: DeviceType
        get() = if (context.resources.configuration.smallestScreenWidthDp >= 600) DeviceType.PAD else DeviceType.PHONE

    fun isNetworkAvailable(): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo?.isConnected == true
    }
}
