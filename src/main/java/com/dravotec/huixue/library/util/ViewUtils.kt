package com.dravotec.huixue.library.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

object ViewUtils {

    /**
     * Inflates [layoutRes] with [parent] for layout params, attached to it if [attach].
     */
    @JvmStatic
    fun inflate(parent: ViewGroup, layoutRes: Int, attach: Boolean): View =
            LayoutInflater.from(parent.context).inflate(layoutRes, parent, attach)
}
