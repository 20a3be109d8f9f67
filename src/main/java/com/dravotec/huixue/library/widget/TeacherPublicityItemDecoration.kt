/*
 * Spaces a two-column teacher publicity grid in a RecyclerView. Adapter position 0 gets no offset,
 * and columns are counted from position 1. The load-more footer gets no offset either, and neither
 * does position 5 unless showFifthItem is set. Left-column items get a left inset derived from
 * half the screen width; right-column items get a fixed centerSpace gap.
 */
package com.dravotec.huixue.library.widget

import android.content.Context
import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View
import com.dravotec.huixue.library.data.channel.api.entities.respond.TeacherPublicityInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dravotec.huixue.library.extensions.dip
import com.dravotec.huixue.library.util.ScreenUtils

class TeacherPublicityItemDecoration(private val context: Context,
                                     private val adapter: BaseQuickAdapter<TeacherPublicityInfo, *>) : RecyclerView.ItemDecoration() {

    private val centerSpace by lazy {
        context.dip(18)
    }

    private val verticalSpace by lazy {
        context.dip(15)
    }

    private val topSpace by lazy {
        context.dip(10)
    }

    private val halfScreenWidth by lazy {
        ScreenUtils.getScreenWidth(context)/2
    }

    private val itemWidth by lazy {
        context.dip(125)
    }

    private val columnCount = 2

    /**
     * Places a left item's right edge centerSpace left of screen center; at 3x density on a 1080
     * px screen, 540 - 54 - 375 = 111 px.
     */
    private val leftColumnLeft by lazy {
        halfScreenWidth - centerSpace - itemWidth
    }

    var showFifthItem = false

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == 0) {
            return
        }
        // Skipping position 0 makes position 1 column 0, position 2 column 1 and position 3 column
        // 0.
        val realPosition = position - 1
        val column = realPosition % columnCount

        if (adapter.loadMoreViewCount == 1 && position == adapter.loadMoreViewPosition) {
            return
        }

        // Position 5 keeps zero offsets while showFifthItem is false.
        if (!showFifthItem && position == 5) {
            return
        }

        // The first row (positions 1 and 2) gets topSpace, and later rows get verticalSpace.
        outRect.top = if (realPosition < columnCount) topSpace else verticalSpace
        outRect.left = if (column == 0) leftColumnLeft else centerSpace
    }
}
