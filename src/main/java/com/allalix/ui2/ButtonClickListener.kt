package com.allalix.ui2

import android.view.View

// Dismisses the dialog of the target view; index 0 is the ok button, 1 the cancel button
class ButtonClickListener(private val index: Int, private val target: DialogViewA01) : View.OnClickListener {

    override fun onClick(v: View) {
        // Any index other than 0 or 1 throws.
        when (index) {
            0 -> target.dialog.dismiss()
            1 -> target.dialog.dismiss()
            else -> throw NullPointerException()
        }
    }
}
