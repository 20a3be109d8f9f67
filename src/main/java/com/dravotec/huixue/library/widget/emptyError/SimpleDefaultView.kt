package com.dravotec.huixue.library.widget.emptyError

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dravotec.huixue.R

/**
 * The empty and failed page: an image, a line of text and, when loading failed, a retry
 * button. It stands in for [setReplaceView]'s view while shown.
 */
class SimpleDefaultView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : LinearLayout(context, attrs, defStyle), DefaultViewDelegate {

    private val imageView = ImageView(context)
    private val textView = TextView(context)
    private val retryButton = Button(context)
    private var replaceView: View? = null
    private var customEmptyView: View? = null
    var emptyText = context.getString(R.string.empty_page_text)
    var failText = context.getString(R.string.fail_page_text)
    var emptyImage = R.drawable.empty_page
    var failImage = R.drawable.empty_page

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        retryButton.setText(R.string.retry)
        addView(imageView)
        addView(textView)
        addView(retryButton)
        visibility = GONE
    }

    fun setReplaceView(view: View) {
        replaceView = view
    }

    /** Shown instead of the image and text when the page is empty. */
    fun setEmptyView(view: View) {
        customEmptyView = view
        addView(view)
    }

    fun setOnRetryListener(listener: () -> Unit) {
        retryButton.setOnClickListener { listener() }
    }

    override fun showEmpty() = show(emptyImage, emptyText, false, customEmptyView != null)

    override fun showFail() = show(failImage, failText, true, false)

    override fun showLoading() = showContent()

    override fun showContent() {
        visibility = GONE
        replaceView?.visibility = VISIBLE
    }

    private fun show(image: Int, text: String, retry: Boolean, custom: Boolean) {
        imageView.setImageResource(image)
        textView.text = text
        imageView.visibility = if (custom) GONE else VISIBLE
        textView.visibility = imageView.visibility
        customEmptyView?.visibility = if (custom) VISIBLE else GONE
        retryButton.visibility = if (retry) VISIBLE else GONE
        replaceView?.visibility = GONE
        visibility = VISIBLE
    }
}
