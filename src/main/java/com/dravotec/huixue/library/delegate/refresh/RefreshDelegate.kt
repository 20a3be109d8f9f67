/*
 * Puts a pull-to-refresh indicator behind three calls; SwipeRefreshDelegate forwards them to a
 * SwipeRefreshLayout.
 */
package com.dravotec.huixue.library.delegate.refresh

import android.support.v4.widget.SwipeRefreshLayout

interface RefreshDelegate {
    fun showRefresh()
    fun finishRefresh()
    fun enableRefresh(enable: Boolean)
}

class SwipeRefreshDelegate(private val layout: SwipeRefreshLayout) : RefreshDelegate {
    override fun showRefresh() {
        // Setting isRefreshing shows the spinner without calling the layout's OnRefreshListener.
        layout.isRefreshing = true
    }

    override fun finishRefresh() {
        layout.isRefreshing = false
    }

    override fun enableRefresh(enable: Boolean) {
        layout.isEnabled = enable
    }
}
