package com.dravotec.huixue.user.order.list.realview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.dravotec.huixue.user.R

/** The order list's page for a failed load: a line of text and a button to load again. */
class OrderErrorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : LinearLayout(context, attrs, defStyle) {

    private val refreshButton = Button(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        addView(TextView(context).apply { setText(R.string.fail_page_text) })
        refreshButton.setText(R.string.retry)
        addView(refreshButton)
    }

    fun setOnRefreshClickListener(listener: () -> Unit) {
        refreshButton.setOnClickListener { listener() }
    }
}
