package com.dravotec.huixue.library.widget.page

import android.content.Context
import android.support.annotation.DrawableRes
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/** A page-state view: an image with a line of text under it. */
open class HxPage1A @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : LinearLayout(context, attrs, defStyle) {

    private val headImage = ImageView(context)
    private val contentText = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        addView(headImage)
        addView(contentText)
    }

    fun setContent(text: String) {
        contentText.text = text
    }

    fun setHeadImageResource(@DrawableRes resId: Int) {
        headImage.setImageResource(resId)
    }
}

/** [HxPage1A] with a button under the text. */
class HxPage1A1 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : HxPage1A(context, attrs, defStyle) {

    val button = TextView(context)

    init {
        addView(button)
    }

    fun setButtonText(text: String) {
        button.text = text
    }
}
