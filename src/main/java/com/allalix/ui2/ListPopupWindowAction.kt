/*
 * A ListPopupWindow action whose invoke does nothing, usable as an empty callback.
 */
package com.allalix.ui2

import android.support.v7.widget.ListPopupWindow

internal object ListPopupWindowAction : (ListPopupWindow) -> Unit {
    override fun invoke(popupWindow: ListPopupWindow) {
    }
}
