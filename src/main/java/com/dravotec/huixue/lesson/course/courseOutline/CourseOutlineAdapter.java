/*
 * Binds course outline items into item_course_outline rows: convert writes the title, a two-digit
 * row number and the item's time string. When the item's replay is ready and it is not already
 * full, the title is built with SpanBuilder so that a styled TagSpan holding the replay label
 * comes before the name; otherwise the plain name is set.
 */
package com.dravotec.huixue.lesson.course.courseOutline;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.dravotec.huixue.library.data.channel.api.entities.respond.CourseOutlineItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.dravotec.huixue.R;
import com.dravotec.huixue.library.util.DimenUtils;
import com.dravotec.huixue.library.widget.span.SpanBuilder;
import com.dravotec.huixue.library.widget.span.TagSpan;

public final class CourseOutlineAdapter extends BaseQuickAdapter<CourseOutlineItem, BaseViewHolder> {
   public CourseOutlineAdapter() {
      super(R.layout.item_course_outline);
   }
   
   @Override
   public void convert(@NonNull BaseViewHolder helper, @NonNull CourseOutlineItem item) {
      final TextView titleTv = helper.getView(R.id.outlineTitleTv);
      // Both branches set the title because rows are recycled, and the plain setText in the else
      // branch replaces any tag span left over from an earlier item.
      if (item.getReplayReady() && !item.getAlreadyFull()) {
         // 标题前加"回放"标签
         String title = item.getName();
         TagSpan tagSpan = new TagSpan(
               titleTv.getContext(), DimenUtils.dip2px(titleTv.getContext(), 28), DimenUtils.dip2px(titleTv.getContext(), 15)
         );
         tagSpan.textPadding = DimenUtils.dip2px(titleTv.getContext(), 5);
         tagSpan.textPaint.setColor(ContextCompat.getColor(titleTv.getContext(), R.color.c01));
         tagSpan.textPaint.setTextSize(titleTv.getResources().getDimension(R.dimen.T02));
         tagSpan.backgroundRes = R.drawable.shape_rect_r25_2dp;
         SpanBuilder builder = new SpanBuilder();
         builder.addSpan(tagSpan);
         builder.content.append("回放");
         // The title is appended after endSpan so that it follows the tag rather than falling
         // inside the tag's range.
         builder.endSpan();
         builder.content.append(title);
         titleTv.setText(builder.build());
         
      } else {
         titleTv.setText(item.getName());
      }
      // The number is the adapter position plus one, zero-padded to two digits: position 0 shows
      // 01, position 11 shows 12, and position 99 shows 100.
      helper.setText(
            R.id.outlineCountTv,
            String.format("%02d", helper.getAdapterPosition() + 1)
      );
      helper.setText(
            R.id.outlineClockTv, item.getTimeString()
      );
   }
}
