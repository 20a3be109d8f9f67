package com.dravotec.huixue.pad.user.studycoin;

import android.annotation.SuppressLint;
import android.widget.TextView;

import com.dravotec.huixue.library.data.channel.api.entities.respond.StudyCoinRecord;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.main.core.user.res.IdRes;
import app.main.core.user.res.LayoutRes;
import app.util.text.builder.StringBuilderUtils;

import java.text.SimpleDateFormat;

/**
 * Binds each StudyCoinRecord to an item_study_coin_record row.
 */
public final class StudyCoinRecordAdapter extends BaseQuickAdapter<StudyCoinRecord, BaseViewHolder> {
    @SuppressLint("SimpleDateFormat")
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(final BaseViewHolder helper, final StudyCoinRecord item) {
        TextView timeTv = helper.getView(IdRes.timeTv);
        // createTime is formatted as epoch milliseconds.
        timeTv.setText(dateFormat.format(Long.valueOf(item.getCreateTime())));

        TextView numTv = helper.getView(IdRes.numTv);
        // The '+' prefix is always added, so 5 coins shows "+5学币".
        numTv.setText(StringBuilderUtils.startWith('+').append(item.getStudyCoins()).append("学币").toString());
    }

    public StudyCoinRecordAdapter() {
        super(LayoutRes.item_study_coin_record);
    }
}
