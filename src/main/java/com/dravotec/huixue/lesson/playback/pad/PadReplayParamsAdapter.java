/*
 * Lists replay segments of a course, labeling each row with a zero-padded sequence number taken
 * from its adapter position and showing its duration. The row whose layout position equals
 * selectedPosition gets highlight text colors and a drawable loaded through Glide into its index
 * image, and other rows get plain colors with that image cleared. The arrow image is hidden in
 * every row. Taps on a row's parent view go to the adapter's child-click callback, and
 * setSelectedPosition moves the highlight by rebinding all rows.
 */
package com.dravotec.huixue.lesson.playback.pad;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravotec.huixue.library.data.channel.api.entities.respond.CourseParams;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.dravotec.huixue.R;
import app.view.ids.ViewIds;
import com.dravotec.huixue.library.util.DateFormatter;
import com.dravotec.huixue.library.util.ImageLoader;

import kotlin.jvm.internal.Intrinsics;

public final class PadReplayParamsAdapter
        extends BaseQuickAdapter<CourseParams, BaseViewHolder> {
    public final Context context;
    /**
     * Layout position of the highlighted segment; -1 highlights none.
     */
    public int selectedPosition;

    /**
     * notifyDataSetChanged rebinds every row, so the previous highlight is removed in the same
     * pass; there is no bounds check.
     */
    public final void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Mask value 2 discards the selectedPosition argument and substitutes -1.
     */
    public PadReplayParamsAdapter(Context context, int selectedPosition, int defaultsMask) {
        super(R.layout.item_course_params);
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
        // bit 2 of the mask: no selected position was passed
        if ((defaultsMask & 2) != 0) {
            selectedPosition = -1;
        }
        this.context = context;
        this.selectedPosition = selectedPosition;
    }

    /**
     * Passes mask 2, so the list starts with nothing highlighted.
     */
    public PadReplayParamsAdapter(Context context) {
        this(context, 0, 2);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void convert(BaseViewHolder helper, CourseParams item) {
        if (helper == null) {
            Intrinsics.checkNotNullParameter(helper, "helper");
            throw null;
        } else if (item != null) {
            TextView contentTv = helper.getView(ViewIds.contentTv);
            TextView timeTv = helper.getView(ViewIds.timeTv);
            ImageView indexIv = helper.getView(ViewIds.indexIv);
            View arrowView = helper.getView(ViewIds.arrowIv);
            Intrinsics.checkNotNullExpressionValue(arrowView, "getView<ImageView>(R.id.arrowIv)");
            // Hidden in both branches, so no row ever shows the arrow; INVISIBLE still keeps its
            // layout space.
            arrowView.setVisibility(View.INVISIBLE);
            if (this.selectedPosition == helper.getLayoutPosition()) {
                contentTv.setTextColor(ContextCompat.getColor(this.context, R.color.r25));
                timeTv.setTextColor(ContextCompat.getColor(this.context, R.color.r25));
                Intrinsics.checkNotNullExpressionValue(indexIv, "indexIv");
                // The result of Glide's into() is only null-checked; the drawable loads
                // asynchronously into indexIv.
                Intrinsics.checkNotNullExpressionValue(ImageLoader.glide.with(indexIv.getContext()).load(Integer.valueOf(R.drawable.bytedance)).into(indexIv),
                        "GlideApp.with(this.context).load(resId).into(this)");
            } else {
                contentTv.setTextColor(ContextCompat.getColor(this.context, R.color.c12));
                timeTv.setTextColor(ContextCompat.getColor(this.context, R.color.c24));
                // Clearing the image matters for recycled rows that previously held the highlight
                // drawable.
                indexIv.setImageBitmap(null);
            }
            Intrinsics.checkNotNullExpressionValue(contentTv, "contentTv");
            // Positions 0 to 8 get an extra "0", so position 0 shows "课程回放01", 8 shows "课程回放09"
            // and 9 shows "课程回放10"; numbering uses the adapter position, while the highlight
            // compares the layout position.
            contentTv.setText((helper.getAdapterPosition() < 9 ? "课程回放0" : "课程回放") + (helper.getAdapterPosition() + 1));
            Intrinsics.checkNotNullExpressionValue(timeTv, "timeTv");
            timeTv.setText(DateFormatter.formatDuration(item.getDuration()));
            // The click target is playbackParent, so the handler's position is this row's.
            helper.addOnClickListener(ViewIds.playbackParent);
        } else {
            Intrinsics.checkNotNullParameter(item, "item");
            throw null;
        }
    }
}
