package com.dravotec.huixue.lesson.historylessons.lessonlist.pad;

import android.content.Context;
import android.widget.ImageView;

import com.dravotec.huixue.library.data.channel.api.entities.respond.Lesson;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import d.a.a.f.e;
import d.a.a.f.f;
import d.a.a.f.g;
import d.a.b.s.e.a;

import java.util.Date;

import t.r.b.o_2;

public final class LessonListPadAdapter extends BaseQuickAdapter<Lesson, BaseViewHolder> {

    public LessonListPadAdapter(Context context) {
        super(g.item_lesson_pad);
        // A null argument always ends in an exception, either from o_2.a or from the throw null
        // after it.
        if (context == null) {
            o_2.a("context");
            throw null;
        }
    }

    @Override public void convert(BaseViewHolder baseViewHolder, Lesson lesson) {
        if (baseViewHolder == null) {
            o_2.a("helper");
            throw null;
        }
        if (lesson == null) {
            o_2.a("item");
            throw null;
        }
        // Good type 1002 is a one-on-one lesson; everything else uses the class image
        int drawableId = a.a(lesson.getGoodType() == 1002,
            Integer.valueOf(e.playback_img_1v1),
                Integer.valueOf(e.playback_img_banke)).intValue();
        ((ImageView) baseViewHolder.getView(f.item_iv_lesson_pad)).setImageResource(
                drawableId);
        baseViewHolder.setText(f.item_tv_courseName_pad, lesson.getSubject());
        // The start time is read as epoch milliseconds, as new Date(long) expects, and only the
        // day is shown.
        baseViewHolder.setText(f.item_tv_date_lesson_pad,
                d.a.a.a.o.c.d.a.a(new Date(lesson.getCurrentSessionStartTime()), "yyyy-MM-dd"));
        // Row taps reach the adapter's child-click listener, not an item-click listener.
        baseViewHolder.addOnClickListener(f.item_lesson_parent_pad);
    }
}
