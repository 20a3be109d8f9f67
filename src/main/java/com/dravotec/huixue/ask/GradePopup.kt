/*
 * Shows a full-width, focusable drop-down with one row per GradeConfig's studyPhaseText; a tap
 * dismisses it and reports that config. show recolours the rows so the one matching the current
 * text uses the primary colour. PopupDismissListener clears the title's centerCB box when the
 * popup closes.
 */
package com.dravotec.huixue.ask

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.dravotec.huixue.R
import com.dravotec.huixue.library.data.channel.api.entities.respond.GradeConfig
import com.dravotec.huixue.library.extensions.color
import com.dravotec.huixue.library.extensions.dip

/** The phase picker under the questions screen's title: one row per phase; a tap picks it. */
class GradePopup(context: Context, configs: List<GradeConfig>, onSelected: (GradeConfig) -> Unit)
    : PopupWindow(LinearLayout(context), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true) {

    private val rows = configs.map { config ->
        TextView(context).apply {
            text = config.studyPhaseText
            gravity = Gravity.CENTER
            setPadding(0, context.dip(12), 0, context.dip(12))
            setOnClickListener {
                dismiss()
                onSelected(config)
            }
        }
    }

    init {
        (contentView as LinearLayout).apply {
            orientation = LinearLayout.VERTICAL
            rows.forEach { addView(it) }
        }
        // On older Android versions a PopupWindow needs a background for outside touches to
        // dismiss it.
        setBackgroundDrawable(ColorDrawable(context.color(R.color.ask_popup_bg)))
        isOutsideTouchable = true
    }

    /** Drops down under [anchor], the row titled [current] marked. */
    fun show(anchor: View, current: String) {
        rows.forEach {
            // The match is by displayed text, so with no row equal to current every row keeps the
            // normal colour.
            it.setTextColor(it.context.color(if (it.text == current) R.color.hx_primary else R.color.ask_text))
        }
        showAsDropDown(anchor)
    }
}

/** Unticks the title's phase box when the picker closes. */
class PopupDismissListener(private val fragment: AskFragment) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        // fragment.view is null once the fragment's view is gone, and the call then does nothing.
        fragment.view?.findViewById<CheckBox>(R.id.centerCB)?.isChecked = false
    }
}
