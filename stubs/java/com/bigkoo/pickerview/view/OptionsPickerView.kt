// Stand-in for Android-PickerView's option picker (the library is not served here): a one-column
// list of the options laid over the screen; a tap on an option reports it and closes the picker.
package com.bigkoo.pickerview.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import com.bigkoo.pickerview.listener.OnOptionsSelectListener

class OptionsPickerView<T>(private val context: Context,
                           private val title: String,
                           private val listener: OnOptionsSelectListener,
                           private val decorView: ViewGroup?) {

    private var items: List<T> = emptyList()
    private var root: LinearLayout? = null

    val isShowing: Boolean get() = root?.parent != null

    fun setPicker(options: List<T>) {
        items = options
    }

    fun show() {
        if (isShowing) return
        val parent = decorView ?: (context as Activity).findViewById<ViewGroup>(android.R.id.content)!!
        val list = ListView(context).apply {
            adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, items.map { it.toString() })
            setOnItemClickListener { _, view, position, _ ->
                dismiss()
                // A tap on an option closes this picker and reports that option, with 0 for the
                // second and third columns; the library's picker reports its wheels' positions
                // when its confirm button is pressed.
                listener.onOptionsSelect(position, 0, 0, view)
            }
        }
        root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.BOTTOM
            setBackgroundColor(Color.argb(0x60, 0, 0, 0))
            isClickable = true
            setOnClickListener { dismiss() }
            addView(TextView(context).apply {
                text = title
                gravity = Gravity.CENTER
                setBackgroundColor(Color.WHITE)
                setPadding(0, 24, 0, 24)
            })
            addView(list.apply { setBackgroundColor(Color.WHITE) })
        }
        parent.addView(root, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    fun dismiss() {
        root?.let { (it.parent as? ViewGroup)?.removeView(it) }
        root = null
    }
}
