/*
 * Binds each TeachingCase in a list to the case_item layout, copying student name, school name,
 * instruction and grade into four text views. A null helper or item fails at once with an
 * exception naming it.
 */
package com.dravotec.huixue.ask.teacherDetail.case_;

import com.dravotec.huixue.R;
import com.dravotec.huixue.library.data.channel.api.entities.respond.TeachingCase;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import kotlin.jvm.internal.Intrinsics;

public final class TeachCaseAdapter extends BaseQuickAdapter<TeachingCase, BaseViewHolder> {

    public TeachCaseAdapter() {
        super(R.layout.case_item);
    }

    @Override
    public void convert(BaseViewHolder helper, TeachingCase item) {

        if(helper == null) {
            Intrinsics.checkNotNullParameter(helper, "helper");
            throw null;
        }

        if(item == null) {
            Intrinsics.checkNotNullParameter(item, "item");
            throw null;
        }

        helper.setText(R.id.name_tv, item.getStudentName());
        helper.setText(R.id.school_name_tv, item.getSchoolName());
        helper.setText(R.id.content_tv, item.getInstruction());
        helper.setText(R.id.grade_tv, item.getGrade());
    }
}
