package com.dravotec.huixue.ask.widget

import android.support.v7.widget.RecyclerView

/** One view pool for all teacher lists of the questions screen; its screen drops it when it goes. */
object SharedViewPool {
    var instance: RecyclerView.RecycledViewPool? = null

    val recycledViewPool: RecyclerView.RecycledViewPool
        get() = instance ?: RecyclerView.RecycledViewPool().also { instance = it }
}
