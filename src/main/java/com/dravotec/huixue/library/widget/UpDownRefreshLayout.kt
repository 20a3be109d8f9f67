package com.dravotec.huixue.library.widget

import android.content.Context
import android.util.AttributeSet

/** The pull-to-refresh layout of the order list. */
open class UpDownRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : ContentSwipeRefreshLayout(context, attrs)
