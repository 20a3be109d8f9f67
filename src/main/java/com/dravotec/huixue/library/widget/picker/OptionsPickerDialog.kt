package com.dravotec.huixue.library.widget.picker

import android.content.Context
import android.view.ViewGroup
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView

/** A picker of one of [options] under [title], shown in [decorView]; the choice goes to [listener]. */
class OptionsPickerDialog(context: Context,
                          title: String,
                          listener: OnOptionsSelectListener,
                          options: List<String>,
                          decorView: ViewGroup) {

    val pvCustomOptions: OptionsPickerView<String> = OptionsPickerBuilder(context, listener)
            .setTitleText(title)
            .setDecorView(decorView)
            .build<String>()
            .apply { setPicker(options) }
}
