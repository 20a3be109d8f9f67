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
        String str = "";

        // First character of the subject, if any
        String charAt;
        if(item.getSubject().length() > 0) {
            charAt = String.valueOf(item.getSubject().charAt(0));
        }else {
            charAt = str;
        }
        View view = helper.getView(R.id.lessonNameTv);
        Intrinsics.checkNotNullExpressionValue(view, "getView<TextView>(R.id.lessonNameTv)");
        CourseFormatter.setTagText((TextView) view, goodTypeText, charAt, item.getName());
        helper.setText(R.id.teacherNameTv, item.getCourseName());
        if(item.isSignedUp() != 1) {
            str = "";
        }
        helper.setText(R.id.placeTv, str);
        View view2 = helper.getView(R.id.lessonTimeTv);
        Intrinsics.checkNotNullExpressionValue(view2, "helper.getView<TextView>(R.id.lessonTimeTv)");

        StringBuilder sb = new StringBuilder();
        sb.append(DateFormatter.format(new Date(item.getCurrentSessionStartTime()), ""));
        sb.append("");
        sb.append(DateFormatter.format(new Date(item.getCurrentSessionEndTime()), ""));
        sb.append("");
        sb.append(DateFormatter.format(new Date(item.getCurrentSessionStartTime()), ""));
        sb.append("");
        sb.append(DateFormatter.format(new Date(item.getCurrentSessionEndTime()), ""));
        ((TextView) view2).setText(sb.toString());
        helper.addOnClickListener(R.id.lessonAction);
    }
}
