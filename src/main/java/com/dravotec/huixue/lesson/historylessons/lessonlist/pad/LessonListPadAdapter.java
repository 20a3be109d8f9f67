/*
 * Binds each Lesson into a pad list row built from the item_lesson_pad layout. The row gets an
 * image chosen by the lesson's good type, the subject, and the current session's start date, and
 * its parent view is registered for clicks.
 */
package com.dravotec.huixue.lesson.historylessons.lessonlist.pad;

import android.content.Context;
import android.widget.ImageView;

import com.dravotec.huixue.library.data.channel.api.entities.respond.Lesson;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.dravotec.huixue.R;
import com.dravotec.huixue.library.util.Choose;
import com.dravotec.huixue.library.util.DateFormatter;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class LessonListPadAdapter extends BaseQuickAdapter<Lesson, BaseViewHolder> {

    public LessonListPadAdapter(Context context) {
        super(R.layout.item_lesson_pad);
        // A null argument always ends in an exception, either from checkNotNullParameter or from
        // the throw null after it.
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
    }

    /**
     * The base adapter calls this once per visible row, so it must set every view again because
     * recycled rows keep their old values; a null holder or item throws before any view is
     * touched.
     */
    @Override public void convert(BaseViewHolder baseViewHolder, Lesson lesson) {
        if (baseViewHolder == null) {
            Intrinsics.checkNotNullParameter(baseViewHolder, "helper");
            throw null;
        }
        if (lesson == null) {
            Intrinsics.checkNotNullParameter(lesson, "item");
            throw null;
        }
        // Good type 1002 is a one-on-one lesson; everything else uses the class image
        int drawableId = Choose.choose(lesson.getGoodType() == 1002,
            R.drawable.playback_img_1v1,
                R.drawable.playback_img_banke);
        ((ImageView) baseViewHolder.getView(R.id.item_iv_lesson_pad)).setImageResource(
                drawableId);
        baseViewHolder.setText(R.id.item_tv_courseName_pad, lesson.getSubject());
        // The start time is passed to Date(long), so it is read as milliseconds since the epoch;
        // only the day part is shown.
        baseViewHolder.setText(R.id.item_tv_date_lesson_pad,
                DateFormatter.format(new Date(lesson.getCurrentSessionStartTime()), "yyyy-MM-dd"));
        // The click goes to the adapter's child-click listener, not to the item-click listener.
        baseViewHolder.addOnClickListener(R.id.item_lesson_parent_pad);
    }
}
