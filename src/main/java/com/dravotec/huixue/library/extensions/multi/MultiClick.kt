package com.dravotec.huixue.library.extensions.multi

import android.view.View
import com.dravotec.huixue.library.extensions.onClick as onViewClick

/**
 * One debounced click handler for several views; [block] receives the id of the clicked view.
 * Kept out of the extensions package so that a receiver-less `onClick {}` there stays unambiguous.
 */
fun onClick(vararg views: View, block: (Int) -> Unit) {
    views.forEach { view ->
        view.onViewClick { block(it.id) }
    }
}
