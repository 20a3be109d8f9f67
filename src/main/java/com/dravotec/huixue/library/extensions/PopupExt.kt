package com.dravotec.huixue.library.extensions

import android.widget.PopupWindow

/**
 * Dismisses the popup if it is showing.
 */
fun PopupWindow.safeDismiss() {
    if (isShowing) {
        dismiss()
    }
}
