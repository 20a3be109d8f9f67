/*
 * Inflates the yx_titlebar layout into itself and exposes its root, left, center, right and bottom
 * parts, each found on first access.
 */
package com.allalix.ui2

import android.content.Context
import android.support.annotation.ColorInt
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.dravotec.huixue.R

open class YxTitleBar @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * Each lookup runs once, on first access after the inflate in init, and !! throws if the
     * layout lacks the id.
     */
    val view: ViewGroup by lazy { findViewById<ViewGroup>(R.id.rootView)!! }
    val leftView: ViewGroup by lazy {findViewById<ViewGroup>(R.id.layout_left)!!}
    val centerView: ViewGroup by lazy {findViewById<ViewGroup>(R.id.layout_center)!!}
    val rightView: ViewGroup by lazy {findViewById<ViewGroup>(R.id.layout_right)!!}
    val bottomView: View by lazy {findViewById<View>(R.id.view_bottom)!!}

    /**
     * This must stay above init because initializers run in order, and init uses the inflater.
     */
    val inflater: LayoutInflater = LayoutInflater.from(context)

    init {
        inflater.inflate(R.layout.yx_titlebar, this, true)
    }

    /**
     * Colors the inner root view rather than this layout.
     */
    override fun setBackgroundColor(@ColorInt color: Int) {
        view.setBackgroundColor(color)
    }

}
