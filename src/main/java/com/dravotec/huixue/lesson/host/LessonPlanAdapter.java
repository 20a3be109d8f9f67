package com.dravotec.huixue.lesson.host;

import com.dravotec.huixue.library.data.channel.api.entities.respond.CourseOutlineItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.dravotec.huixue.R;
import com.dravotec.huixue.library.util.TimeFormatter;

import kotlin.ranges.LongRange;

/**
 * Binds one course outline item per row. The row's number comes from the adapter position, not
 * from the item.
 */
public final class LessonPlanAdapter
    extends
    BaseQuickAdapter<CourseOutlineItem, BaseViewHolder> {

  public LessonPlanAdapter() {
    super(R.layout.item_lesson_plan);
  }

  @Override
  public void convert(BaseViewHolder helper, CourseOutlineItem item) {
    int position = helper.getAdapterPosition();
    boolean isFirst = position == 0;
    // setGone(view, true) makes the view visible, so the top line is hidden only on the first row.
    helper.setGone(R.id.topLine, !isFirst);
    // The index is 1-based: position 0 shows "01" and position 11 shows "12".
    helper.setText(R.id.indexTv, formatIndex(position + 1));
    helper.setText(R.id.lessonNameTv, "Lesson" + formatIndex(position + 1) + "："
        + item.getName());
    helper.setText(R.id.courseInfoTv, "直播：" +
        TimeFormatter.dateFormat().format(item.getStartTime()) + " " +
        TimeFormatter.dayLabel(item.getStartTime()) + " " +
        TimeFormatter.timeFormat().format(item.getStartTime()) + "-" +
        TimeFormatter.timeFormat().format(item.getEndTime()));
    LongRange timeRange = new LongRange(item.getStartTime(), item.getEndTime());

    // 10 minutes is 600000 ms. The first three branches show waitTv with a status text and hide
    // playbackBtn. Only the last branch shows playbackBtn.
    final long BEFORE_10_MIN_MILLS = 10 * 60 * 1000;
    long now = System.currentTimeMillis();
    if (now < timeRange.getFirst() - BEFORE_10_MIN_MILLS) {
      helper.setGone(R.id.playbackBtn, false);
      helper.setGone(R.id.waitTv, true);
      helper.setText(R.id.waitTv, "未开始");
    } else if (now < timeRange.getFirst()) {
      helper.setGone(R.id.playbackBtn, false);
      helper.setGone(R.id.waitTv, true);
      helper.setText(R.id.waitTv, "即将上课");
    } else if (now >= timeRange.getFirst() && now <= timeRange.getLast()) {
      helper.setGone(R.id.playbackBtn, false);
      helper.setGone(R.id.waitTv, true);
      helper.setText(R.id.waitTv, "上课中");
    } else {
      helper.setGone(R.id.playbackBtn, true);
      helper.setGone(R.id.waitTv, false);
    }

    helper.addOnClickListener(R.id.playbackBtn);
  }

  /**
   * Pads to two digits. Values of 10 or more are returned as they are, so 100 gives "100".
   */
  public final String formatIndex(int index) {
    if (index < 10) {
      return "0" + index;
    }
    return String.valueOf(index);
  }
}
