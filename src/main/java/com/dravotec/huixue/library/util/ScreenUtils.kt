package com.dravotec.huixue.library.util

import android.content.Context

object ScreenUtils {

    /**
     * Width of the display in px.
     */
    @JvmStatic
    fun getScreenWidth(context: Context) = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(context: Context) = context.resources.displayMetrics.heightPixels
}
