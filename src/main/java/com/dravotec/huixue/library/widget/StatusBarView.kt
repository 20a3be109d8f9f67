package com.dravotec.huixue.library.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** Room for the system status bar above a screen's own top: type 0 takes none. */
class StatusBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private var type = 1

    fun setType(type: Int) {
        this.type = type
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        val height = if (type == 0 || id == 0) 0 else resources.getDimensionPixelSize(id)
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), height)
    }
}
