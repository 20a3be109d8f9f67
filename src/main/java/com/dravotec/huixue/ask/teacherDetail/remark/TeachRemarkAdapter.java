/*
 * Binds each StudentJudgement to the remark_item layout: the judging student's avatar and name,
 * the judgement time as a date string, the comment text and the score on a rating bar. The date
 * pattern is picked from the ordinal of a fixed DateFormatUtils.DateType, and a new
 * SimpleDateFormat in the default locale is built for every bound row.
 */
package com.dravotec.huixue.ask.teacherDetail.remark;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.dravotec.huixue.library.util.ImageLoader;

import com.dravotec.huixue.R;
import com.dravotec.huixue.library.data.channel.api.entities.respond.StudentInfo;
import com.dravotec.huixue.library.data.channel.api.entities.respond.StudentJudgement;
import com.dravotec.huixue.library.util.DateFormatUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class TeachRemarkAdapter extends BaseQuickAdapter<StudentJudgement, BaseViewHolder> {

    public TeachRemarkAdapter() {
        super(R.layout.remark_item);
    }

    @Override
    public void convert(BaseViewHolder helper, StudentJudgement item) {

        if(helper == null) {
            Intrinsics.checkNotNullParameter(helper, "helper");
            throw null;
        }

        if(item == null) {
            Intrinsics.checkNotNullParameter(item, "item");
            throw null;
        }

        // getStudent's result is used directly for avatar and name, so each judgement is expected
        // to carry its student.
        StudentInfo student = item.getStudent();
        View iconView = helper.getView(R.id.userIconIv);
        Intrinsics.checkNotNullExpressionValue(iconView, "getView<ImageView>(R.id.userIconIv)");
        // The ic_default_avatar drawable is passed as the placeholder for this image.
        ImageLoader.loadImageWithPlaceholder((ImageView) iconView, student.getAvatar(), R.drawable.ic_default_avatar);
        helper.setText(R.id.name_tv, student.getName());

        // The date pattern depends on the date type
        DateFormatUtils.DateType dateType = DateFormatUtils.DateType.CHINESE_MD_HS;
        long judgementTime = item.getStudentJudgementTime();
        // Because dateType is a constant, the branch taken depends only on where CHINESE_MD_HS
        // sits in its enum's declaration order; reordering that enum changes the pattern used
        // here.
        int ordinal = dateType.ordinal();
        String pattern;
        if (ordinal == 0) {
            pattern = "";
        } else if (ordinal == 1) {
            pattern = "";
        } else {
            pattern = "yyyy\u5e74MM\u6708dd\u65e5 HH:mm:ss";
        }
        // The judgement time is read as epoch milliseconds, and the school_name_tv view is reused
        // to show it.
        helper.setText(R.id.school_name_tv, new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(judgementTime)));
        helper.setText(R.id.content_tv, item.getStudentJudgementComment());
        View ratingView = helper.getView(R.id.ratingBar);
        Intrinsics.checkNotNullExpressionValue(ratingView, "getView<RatingBar>(R.id.ratingBar)");
        ((RatingBar) ratingView).setRating(item.getStudentJudgementScore());
    }
}
