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

/**
 * Lists replay segments labelled by their position; the selected one gets highlight colours and an
 * indicator image.
 */
public final class PadReplayParamsAdapter
        extends BaseQuickAdapter<CourseParams, BaseViewHolder> {
    public final Context context;
    public int selectedPosition;

    public final void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    public PadReplayParamsAdapter(Context context, int selectedPosition, int defaultsMask) {
        super(R.layout.item_course_params);
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
        // bit 2 of the mask: no selected position was passed
        if ((defaultsMask & 2) != 0) {
            // -1 never matches a layout position, so nothing starts selected.
            selectedPosition = -1;
        }
        this.context = context;
        this.selectedPosition = selectedPosition;
    }

    public PadReplayParamsAdapter(Context context) {
        this(context, 0, 2);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void convert(BaseViewHolder baseViewHolder, CourseParams courseParams) {
        if (baseViewHolder == null) {
            Intrinsics.checkNotNullParameter(baseViewHolder, "helper");
            throw null;
        } else if (courseParams != null) {
            TextView textView = (TextView) baseViewHolder.getView(ViewIds.contentTv);
            TextView textView2 = (TextView) baseViewHolder.getView(ViewIds.timeTv);
            ImageView imageView = (ImageView) baseViewHolder.getView(ViewIds.indexIv);
            View arrowView = baseViewHolder.getView(ViewIds.arrowIv);
            Intrinsics.checkNotNullExpressionValue(arrowView, "getView<ImageView>(R.id.arrowIv)");
            ((ImageView) arrowView).setVisibility(4);
            // Each branch resets both colours and the indicator image, so a recycled row never
            // keeps an old highlight.
            if (this.selectedPosition == baseViewHolder.getLayoutPosition()) {
                textView.setTextColor(ContextCompat.getColor(this.context, R.color.r25));
                textView2.setTextColor(ContextCompat.getColor(this.context, R.color.r25));
                Intrinsics.checkNotNullExpressionValue(imageView, "indexIv");
                Intrinsics.checkNotNullExpressionValue(ImageLoader.glide.with(imageView.getContext()).load(Integer.valueOf(R.drawable.bytedance)).into(imageView),
                        "GlideApp.with(this.context).load(resId).into(this)");
            } else {
                textView.setTextColor(ContextCompat.getColor(this.context, R.color.c12));
                textView2.setTextColor(ContextCompat.getColor(this.context, R.color.c24));
                imageView.setImageBitmap(null);
            }
            Intrinsics.checkNotNullExpressionValue(textView, "contentTv");
            // Positions below 9 are zero-padded: position 0 gives "课程回放01", 8 gives "课程回放09" and 9
            // gives "课程回放10".
            textView.setText((baseViewHolder.getAdapterPosition() < 9 ? "课程回放0" : "课程回放") + (baseViewHolder.getAdapterPosition() + 1));
            Intrinsics.checkNotNullExpressionValue(textView2, "timeTv");
            textView2.setText(DateFormatter.formatDuration(courseParams.getDuration()));
            // The whole row's parent view is the click target reported to the host.
            baseViewHolder.addOnClickListener(ViewIds.playbackParent);
        } else {
            Intrinsics.checkNotNullParameter(courseParams, "item");
            throw null;
        }
    }
}
