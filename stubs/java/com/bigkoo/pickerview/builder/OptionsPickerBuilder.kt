// Stand-in for Android-PickerView's builder (the library is not served here).
package com.bigkoo.pickerview.builder

import android.content.Context
import android.view.ViewGroup
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView

class OptionsPickerBuilder(private val context: Context, private val listener: OnOptionsSelectListener) {
    private var title = ""
    private var decorView: ViewGroup? = null

    fun setTitleText(text: String) = apply { title = text }

    /** The view the picker is shown in; the activity's content view when not set. */
    fun setDecorView(view: ViewGroup?) = apply { decorView = view }

    fun <T> build() = OptionsPickerView<T>(context, title, listener, decorView)
}
