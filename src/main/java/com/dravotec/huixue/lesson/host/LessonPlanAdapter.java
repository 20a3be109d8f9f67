package com.dravotec.huixue.lesson.host;

import com.dravotec.huixue.library.data.channel.api.entities.respond.CourseOutlineItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.view.ids.LayoutResources;
import app.view.ids.ViewIds;
import app.view.lesson.module.time.TimeFormatter;

import u.u.g;

/**
 * Binds one course outline item per row. The row's number comes from the adapter position, not
 * from the item.
 */
public final class LessonPlanAdapter
    extends
    BaseQuickAdapter<CourseOutlineItem, BaseViewHolder> {

  public LessonPlanAdapter() {
    super(LayoutResources.item_lesson_plan);
  }

  @Override
  public void convert(BaseViewHolder helper, CourseOutlineItem item) {
    int position = helper.getAdapterPosition();
    boolean isFirst = position == 0;
    // setGone(view, true) makes the view visible, so the top line is hidden only on the first row.
    helper.setGone(ViewIds.topLine, !isFirst);
    // The index is 1-based: position 0 shows "01" and position 11 shows "12".
    helper.setText(ViewIds.indexTv, formatIndex(position + 1));
    helper.setText(ViewIds.lessonNameTv, "Lesson" + formatIndex(position + 1) + "："
        + item.getName());
    helper.setText(ViewIds.courseInfoTv, "直播：" +
        TimeFormatter.dateFormat().format(item.getStartTime()) + " " +
        TimeFormatter.dayLabel(item.getStartTime()) + " " +
        TimeFormatter.timeFormat().format(item.getStartTime()) + "-" +
        TimeFormatter.timeFormat().format(item.getEndTime()));
    g timeRange = new g(item.getStartTime(), item.getEndTime());

    // 10 minutes is 600000 ms. The first three branches show waitTv with a status text and hide
    // playbackBtn. Only the last branch shows playbackBtn.
    final long BEFORE_10_MIN_MILLS = 10 * 60 * 1000;
    long now = System.currentTimeMillis();
    if (now < timeRange.a_6 - BEFORE_10_MIN_MILLS) {
      helper.setGone(ViewIds.playbackBtn, false);
      helper.setGone(ViewIds.waitTv, true);
      helper.setText(ViewIds.waitTv, "未开始");
    } else if (now < timeRange.a_6) {
      helper.setGone(ViewIds.playbackBtn, false);
      helper.setGone(ViewIds.waitTv, true);
      helper.setText(ViewIds.waitTv, "即将上课");
    } else if (now >= timeRange.a_6 && now <= timeRange.b) {
      helper.setGone(ViewIds.playbackBtn, false);
      helper.setGone(ViewIds.waitTv, true);
      helper.setText(ViewIds.waitTv, "上课中");
    } else {
      helper.setGone(ViewIds.playbackBtn, true);
      helper.setGone(ViewIds.waitTv, false);
    }

    helper.addOnClickListener(ViewIds.playbackBtn);
  }

  /**
   * Pads to two digits. Values of 10 or more are returned as they are, so 100 gives "100".
   */
  public final String formatIndex(int time) {
    if (time < 10) {
      return "0" + time;
    }
    return String.valueOf(time);
  }
}
