package com.allalix.yxdnaui

import android.content.Context
import android.util.AttributeSet

/** The in-house tab strip: the design library's TabLayout, tabs taken from a ViewPager's titles. */
class TabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : android.support.design.widget.TabLayout(context, attrs, defStyle)
