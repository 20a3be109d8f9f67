package com.dravotec.huixue.library.util

import android.content.Context
import android.content.res.Configuration

object DeviceUtils {

    /**
     * A large or extra-large screen counts as a tablet.
     */
    @JvmStatic
    fun isTablet(context: Context) =
            (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >=
                    Configuration.SCREENLAYOUT_SIZE_LARGE
}
