/*
 * Binds each TeacherPublicityInfo to teacher_publicity_list_item. It loads the avatar into the
 * teacherHeader image and fills the name and card-number texts, and null arguments to convert
 * throw at once.
 */
package com.dravotec.huixue.home.teacherPublicity;

import android.view.View;
import android.widget.ImageView;

import com.dravotec.huixue.library.util.ImageLoader;

import com.dravotec.huixue.R;
import com.dravotec.huixue.library.data.channel.api.entities.respond.TeacherPublicityInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import kotlin.jvm.internal.Intrinsics;

public final class TeacherPublicityAdapter extends BaseQuickAdapter<TeacherPublicityInfo, BaseViewHolder> {

    public TeacherPublicityAdapter() {
        super(R.layout.teacher_publicity_list_item);
    }

    @Override
    public void convert(BaseViewHolder helper, TeacherPublicityInfo item) {

        if(helper == null) {
            Intrinsics.checkNotNullParameter(helper, "helper");
            throw null;
        }

        if(item == null) {
            Intrinsics.checkNotNullParameter(item, "item");
            throw null;
        }

        View headerView = helper.getView(R.id.teacherHeader);
        // The view is cast to ImageView, so teacherHeader must be an ImageView in the layout.
        Intrinsics.checkNotNullExpressionValue(headerView, "getView<ImageView>(R.id.teacherHeader)");
        ImageLoader.loadImage((ImageView) headerView, item.getAvatar());
        helper.setText(R.id.teacherName, item.getName());
        // String concatenation turns the card number into text, so 1024 becomes "1024";
        // BaseViewHolder's setText overload taking a bare int treats it as a string resource id
        // instead.
        helper.setText(R.id.identity, "" + item.getCardNumber());
    }
}
