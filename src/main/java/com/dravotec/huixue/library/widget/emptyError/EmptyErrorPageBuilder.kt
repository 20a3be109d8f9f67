package com.dravotec.huixue.library.widget.emptyError

import android.content.Context
import android.view.View

/** Builds the empty/failed page that a list shows as its empty view. */
class EmptyErrorPageBuilder(private val builderContext: Context) {

    private var emptyView: View? = null
    private var retry: () -> Unit = {}
    var title: String? = null
    var resId: Int = 0

    fun onTryAgainClick(block: () -> Unit) {
        retry = block
    }

    fun setEmptyHint(text: String) = apply { title = text }

    fun setEmptyImg(resId: Int) = apply { this.resId = resId }

    fun setClickListener(block: () -> Unit) = apply { retry = block }

    /** A custom view shown, in place of the image and text, when the list is empty. */
    fun setEmptyView(view: View) = apply { emptyView = view }

    fun build(): SimpleDefaultView = SimpleDefaultView(builderContext).apply {
        title?.let { emptyText = it }
        if (resId != 0) {
            emptyImage = resId
            failImage = resId
        }
        emptyView?.let { custom ->
            setEmptyView(custom)
        }
        setOnRetryListener(retry)
    }

    companion object {
        fun create(context: Context) = EmptyErrorPageBuilder(context)
    }
}
