package com.dravotec.huixue.library.data.channel.cache

import android.support.v7.widget.RecyclerView

/** What the lessons tab's course lists share: one pool of rows. */
object HomeCache {
    private val pool by lazy { RecyclerView.RecycledViewPool() }

    fun sharedRecycledViewPool(): RecyclerView.RecycledViewPool = pool
}
