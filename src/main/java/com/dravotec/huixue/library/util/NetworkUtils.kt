package com.dravotec.huixue.library.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo

object NetworkUtils {

    @JvmStatic
    fun isNetworkAvailable(context: Context) = activeNetwork(context)?.isConnected == true

    @JvmStatic
    fun isNetworkConnected(context: Context) = isNetworkAvailable(context)

    @JvmStatic
    fun isConnected(context: Context) = isNetworkAvailable(context)

    /**
     * Whether the active connection is Wi-Fi.
     */
    @JvmStatic
    fun isWifi(context: Context) = activeNetwork(context)?.type == ConnectivityManager.TYPE_WIFI

    private fun activeNetwork(context: Context): NetworkInfo? =
            (context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)
                    ?.activeNetworkInfo
}
