package com.dravotec.huixue.mine.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

/** One entry row of the Mine tab: its label, then a value that the tab fills in (its last child). */
class MineItemBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    fun setValue(value: String) {
        (getChildAt(childCount - 1) as TextView).text = value
    }
}
