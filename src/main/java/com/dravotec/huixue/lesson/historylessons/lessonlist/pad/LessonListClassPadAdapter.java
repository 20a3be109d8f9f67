/*
 * Binds CourseItem entries into the same item_lesson_pad tiles used for single lessons. convert
 * sets the lesson-type badge, the subject image, the course name and the course's date range. It
 * also registers clicks on the tile's parent view for the adapter's child-click listener.
 */
package com.dravotec.huixue.lesson.historylessons.lessonlist.pad;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.dravotec.huixue.library.data.channel.api.entities.respond.CourseItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.dravotec.huixue.R;
import com.dravotec.huixue.library.util.Choose;
import com.dravotec.huixue.library.util.DateFormatter;

import java.util.Date;

public final class LessonListClassPadAdapter extends BaseQuickAdapter<CourseItem, BaseViewHolder> {

    public LessonListClassPadAdapter(@NonNull Context context) {
        super(R.layout.item_lesson_pad);
    }

    @Override
    public void convert(BaseViewHolder helper, CourseItem item) {
        // The badge comes from Choose.pick, given whether getGoodType equals 1002, along with the
        // tab_1v1 and tab_banke drawables.
        int lessonTypeResId = Choose.pick(item.getGoodType() == 1002,
                R.drawable.tab_1v1,
                R.drawable.tab_banke);
        ((ImageView) helper.getView(R.id.item_iv_lesson_type)).setImageResource(lessonTypeResId);
        ImageView imageView = helper.getView(R.id.item_iv_lesson_pad);
        int imgResId;
        // Subjects are matched as exact strings; any subject not listed, including one written
        // differently, falls back to img_others.
        switch (item.getSubject()) {
            case "语文":
                imgResId = R.drawable.img_chinese;
                break;
            case "数学":
                imgResId = R.drawable.img_math;
                break;
            case "英语":
                imgResId = R.drawable.img_english;
                break;
            case "物理":
                imgResId = R.drawable.img_physics;
                break;
            case "生物":
                imgResId = R.drawable.img_biology;
                break;
            case "化学":
                imgResId = R.drawable.img_chemistry;
                break;
            case "政治":
                imgResId = R.drawable.img_politics;
                break;
            case "历史":
                imgResId = R.drawable.img_history;
                break;
            case "地理":
                imgResId = R.drawable.img_geography;
                break;
            default:
                imgResId = R.drawable.img_others;
                break;

        }
        imageView.setImageResource(imgResId);
        // The course name comes from getName here, unlike the lesson adapter, which uses
        // getCourseName.
        helper.setText(R.id.item_tv_courseName_pad, item.getName());
        // Start and end are both shown as dates only, joined by the 至 character, so the times of
        // day are dropped. The timestamps go to Date as milliseconds since the epoch.
        helper.setText(R.id.item_tv_date_lesson_pad,
                DateFormatter.format(new Date(item.getStartTime()), "yyyy-MM-dd")
                        + "至" + DateFormatter.format(new Date(item.getEndTime()), "yyyy-MM-dd"));
        // Registering the parent view means a tap anywhere on the tile reaches the child-click
        // listener, together with the row position.
        helper.addOnClickListener(R.id.item_lesson_parent_pad);

    }
}
