/*
 * Binds course outline items into list rows, each showing the course name, a start-to-end time
 * range and an icon picked by the adapter's type (1002 selects one drawable, any other value the
 * other). The row whose layout position equals selectedPosition gets the highlight background and
 * text colors, and every other row gets the plain style. A click on a row's parent layout is
 * routed through the adapter's child-click callback. Changing the selection goes through
 * setSelectedPosition, which rebinds every row.
 */
package com.dravotec.huixue.lesson.playback.pad;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravotec.huixue.library.data.channel.api.entities.respond.CourseOutlineItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.dravotec.huixue.R;
import app.view.ids.ViewIds;
import com.dravotec.huixue.library.util.DateFormatter;
import com.dravotec.huixue.library.util.Choose;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class PadPlaybackDetailAdapter
        extends BaseQuickAdapter<CourseOutlineItem, BaseViewHolder> {
    public final Context context;
    public final int type;
    /**
     * Layout position of the highlighted row; -1 matches no row because layout positions are never
     * negative.
     */
    public int selectedPosition;

    /**
     * Rebinding all rows is what clears the old highlight as well as drawing the new one; the
     * position is not range-checked, and a value past the list just highlights nothing.
     */
    public final void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Only the mask value 4 matters here: when that bit is set the selectedPosition argument is
     * discarded, so passing 0 with mask 4 still yields -1.
     */
    public PadPlaybackDetailAdapter(Context context, int type, int selectedPosition, int defaultsMask) {
        super(R.layout.item_course_play_back);
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
        // bit 4 of the mask: no selected position was passed
        if ((defaultsMask & 4) != 0) {
            selectedPosition = -1;
        }
        this.context = context;
        this.type = type;
        this.selectedPosition = selectedPosition;
    }

    /**
     * Passes mask 4, so the adapter starts with selection -1 and no row highlighted.
     */
    public PadPlaybackDetailAdapter(Context context, int type) {
        this(context, type, 0, 4);
    }

    @Override
    public void convert(BaseViewHolder helper, CourseOutlineItem item) {
        // Kotlin null checks: a null helper or item throws before any view is touched.
        if (helper == null) {
            Intrinsics.checkNotNullParameter(helper, "helper");
            throw null;
        } else if (item != null) {
            ((ImageView) helper.getView(ViewIds.iv_course_type)).setImageResource(
                    Choose.choose(this.type == 1002,
                            R.drawable.tab_1v1,
                            R.drawable.tab_banke));
            ConstraintLayout parentCl = helper.getView(ViewIds.itemParentCl);
            TextView nameTv = helper.getView(ViewIds.courseName_item_play_back);
            TextView dateTv = helper.getView(ViewIds.courseDate_item_play_back);
            Intrinsics.checkNotNullExpressionValue(parentCl, "parentCl");
            // Both branches set the background and both text colors because row views are
            // recycled, so a row that was highlighted earlier must be fully reset.
            if (this.selectedPosition == helper.getLayoutPosition()) {
                parentCl.setBackground(ContextCompat.getDrawable(this.context, R.drawable.bg_stroke_r25));
                nameTv.setTextColor(ContextCompat.getColor(this.context, R.color.r25));
                dateTv.setTextColor(ContextCompat.getColor(this.context, R.color.r25));
            } else {
                parentCl.setBackground(ContextCompat.getDrawable(this.context, R.drawable.bg_stroke_c04));
                nameTv.setTextColor(ContextCompat.getColor(this.context, R.color.c12));
                dateTv.setTextColor(ContextCompat.getColor(this.context, R.color.c07));
            }
            helper.setText(ViewIds.courseName_item_play_back, item.getName());
            // Start and end are passed to Date(long), so they are read as milliseconds since the
            // epoch; only the start carries the day, so 14:00 to 15:30 renders as the start day,
            // "14:00-15:30".
            helper.setText(ViewIds.courseDate_item_play_back,
                    DateFormatter.format(new Date(item.getStartTime()), "yyyy-MM-dd HH:mm") + "-" + DateFormatter.format(new Date(item.getEndTime()), "HH:mm"));
            // Registers the parent layout with BaseQuickAdapter's child-click listener, so the
            // handler receives this row's position.
            helper.addOnClickListener(ViewIds.itemParentCl);
        } else {
            Intrinsics.checkNotNullParameter(item, "item");
            throw null;
        }
    }
}
