/*
 * Binds each Lesson to course_list_item. CourseFormatter builds a tag-styled title from the goods
 * type, the subject's first character and the lesson name. The row also shows the course name, a
 * place label chosen by sign-up state and a time line from the current session's start and end. It
 * registers the lessonAction child view for clicks, which BaseQuickAdapter reports to its
 * item-child click listener.
 */
package com.dravotec.huixue.learn;

import android.view.View;
import android.widget.TextView;

import com.dravotec.huixue.library.util.CourseFormatter;
import com.dravotec.huixue.library.util.DateFormatter;

import com.dravotec.huixue.R;
import com.dravotec.huixue.library.data.channel.api.entities.respond.Lesson;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class LessonAdapter extends BaseQuickAdapter<Lesson, BaseViewHolder> {

    public LessonAdapter() {
        super(R.layout.course_list_item);
    }

    @Override
    public void convert(BaseViewHolder helper, Lesson item) {

        if(helper == null) {
            Intrinsics.checkNotNullParameter(helper, "helper");
            throw null;
        }

        if(item == null) {
            Intrinsics.checkNotNullParameter(item, "item");
            throw null;
        }

        String goodTypeText = CourseFormatter.goodTypeText(item.getGoodType());
        String placeText = "";

        // First character of the subject, if any
        String subjectInitial;
        // A subject of "Math" gives "M"; an empty subject takes placeText's value instead of
        // calling charAt on nothing.
        if(item.getSubject().length() > 0) {
            subjectInitial = String.valueOf(item.getSubject().charAt(0));
        }else {
            subjectInitial = placeText;
        }
        View lessonNameView = helper.getView(R.id.lessonNameTv);
        Intrinsics.checkNotNullExpressionValue(lessonNameView, "getView<TextView>(R.id.lessonNameTv)");
        CourseFormatter.setTagText((TextView) lessonNameView, goodTypeText, subjectInitial, item.getName());
        helper.setText(R.id.teacherNameTv, item.getCourseName());
        // Only a signed-up value of 1 keeps placeText as set above; every other value reassigns
        // it.
        if(item.isSignedUp() != 1) {
            placeText = "";
        }
        helper.setText(R.id.placeTv, placeText);
        View lessonTimeView = helper.getView(R.id.lessonTimeTv);
        Intrinsics.checkNotNullExpressionValue(lessonTimeView, "helper.getView<TextView>(R.id.lessonTimeTv)");

        // Start and end are each formatted twice, in the order start, end, start, end, with
        // separator literals between them; both times are read as epoch milliseconds.
        StringBuilder sb = new StringBuilder();
        sb.append(DateFormatter.format(new Date(item.getCurrentSessionStartTime()), ""));
        sb.append("");
        sb.append(DateFormatter.format(new Date(item.getCurrentSessionEndTime()), ""));
        sb.append("");
        sb.append(DateFormatter.format(new Date(item.getCurrentSessionStartTime()), ""));
        sb.append("");
        sb.append(DateFormatter.format(new Date(item.getCurrentSessionEndTime()), ""));
        ((TextView) lessonTimeView).setText(sb.toString());
        // Without this registration, taps on lessonAction would not reach the adapter's item-child
        // click listener.
        helper.addOnClickListener(R.id.lessonAction);
    }
}
