// Stand-in for Anko 0.10 support-v4 (org.jetbrains.anko.support.v4): replaces its
// ViewPager.onPageChangeListener { onPageSelected { }; onPageScrollStateChanged { } } DSL.
package org.jetbrains.anko.support.v4

import android.support.v4.view.ViewPager

/** Adds a page change listener built from the handlers set in init. */
fun ViewPager.onPageChangeListener(init: PageChangeListenerBuilder.() -> Unit) {
    addOnPageChangeListener(PageChangeListenerBuilder().apply(init))
}

class PageChangeListenerBuilder : ViewPager.OnPageChangeListener {
    private var selected: ((Int) -> Unit)? = null
    private var scrollStateChanged: ((Int) -> Unit)? = null

    fun onPageSelected(listener: (position: Int) -> Unit) {
        selected = listener
    }

    fun onPageScrollStateChanged(listener: (state: Int) -> Unit) {
        scrollStateChanged = listener
    }

    override fun onPageSelected(position: Int) {
        selected?.invoke(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
        scrollStateChanged?.invoke(state)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }
}
