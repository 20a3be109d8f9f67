package com.dravotec.huixue.library.util

import android.content.Context
import com.dravotec.huixue.library.extensions.dip
import com.dravotec.huixue.library.extensions.dp
import com.dravotec.huixue.library.extensions.px

/**
 * Java-facing dp conversions; the work is done by the extensions in DimenExt.kt.
 */
object DimenUtils {

    @JvmStatic
    fun dp2px(context: Context, dp: Int) = context.dip(dp)

    @JvmStatic
    fun dip2px(context: Context, dp: Int) = context.dip(dp)

    @JvmStatic
    fun dip(context: Context, dp: Int) = context.dp(dp)

    /**
     * With the system density; Java int arguments widen to float.
     */
    @JvmStatic
    fun dpToPx(dp: Float) = dp.px
}
