/*
 * Builds a full-width popup whose ten grade labels each pass one fixed Grade to the caller's
 * onItemClick, while a mask area closes it. The init block inflates the layout, sizes and
 * configures the window, then wires the listeners, and the callback is the only state kept.
 * Clicking a grade does not dismiss the popup here, so the callback's owner decides when to close
 * it.
 */
package com.dravotec.huixue.home

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.PopupWindow
import com.dravotec.huixue.library.data.channel.api.entities.Grade
import com.dravotec.huixue.library.extensions.onClick
import com.dravotec.huixue.library.extensions.safeDismiss

class HomeSelectGradePop(
        context: Context,
        private val onItemClick: (Grade) -> Unit
) : PopupWindow(context) {

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.ppw_home_select_grade, null)
        contentView = view
        width = FrameLayout.LayoutParams.MATCH_PARENT
        height = FrameLayout.LayoutParams.WRAP_CONTENT
        // A background drawable is set so that outside touches can close the window, and a
        // transparent one keeps the layout's own look.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isOutsideTouchable = true
        isFocusable = true

        // The grade labels are searched for inside this container, so each of them must be a
        // descendant of it.
        contentView
                .findViewById<View>(R.id.rv_home_ppw_grades)
                .apply {
                    findViewById<View>(R.id.tv_home_ppw_primary_one).onClick {
                        onItemClick.invoke(Grade.XIAO_XUE)
                    }
                    findViewById<View>(R.id.tv_home_ppw_middle_one).onClick {
                        onItemClick.invoke(Grade.CHU_ZHONG)
                    }
                    // The four middle_two labels map in order to CHU_YI through CHU_SI.
                    findViewById<View>(R.id.tv_home_ppw_middle_two_one).onClick {
                        onItemClick.invoke(Grade.CHU_YI)
                    }
                    findViewById<View>(R.id.tv_home_ppw_middle_two_two).onClick {
                        onItemClick.invoke(Grade.CHU_ER)
                    }
                    findViewById<View>(R.id.tv_home_ppw_middle_two_three).onClick {
                        onItemClick.invoke(Grade.CHU_SAN)
                    }
                    findViewById<View>(R.id.tv_home_ppw_middle_two_four).onClick {
                        onItemClick.invoke(Grade.CHU_SI)
                    }
                    findViewById<View>(R.id.tv_home_ppw_high_one).onClick {
                        onItemClick.invoke(Grade.GAO_ZHONG)
                    }
                    findViewById<View>(R.id.tv_home_ppw_middle_one_high_two).onClick {
                        onItemClick.invoke(Grade.GAO_YI)
                    }
                    findViewById<View>(R.id.tv_home_ppw_middle_one_high_three).onClick {
                        onItemClick.invoke(Grade.GAO_ER)
                    }
                    findViewById<View>(R.id.tv_home_ppw_middle_one_high_four).onClick {
                        onItemClick.invoke(Grade.GAO_SAN)
                    }
                }

        // The mask is looked up on the whole content view rather than the grade container, and the
        // labeled this targets the popup itself.
        contentView.findViewById<View>(R.id.fl_home_ppw_mask_layout).onClick {
            this@HomeSelectGradePop.safeDismiss()
        }

    }
}
