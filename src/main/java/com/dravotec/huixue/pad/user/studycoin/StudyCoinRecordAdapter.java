/*
 * Binds each StudyCoinRecord row to a timestamp text and a signed coin amount, using the
 * item_study_coin_record layout.
 */
package com.dravotec.huixue.pad.user.studycoin;

import android.annotation.SuppressLint;
import android.widget.TextView;

import com.dravotec.huixue.library.data.channel.api.entities.respond.StudyCoinRecord;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.dravotec.huixue.R;
import com.dravotec.huixue.library.util.StringBuilderUtils;

import java.text.SimpleDateFormat;

public final class StudyCoinRecordAdapter extends BaseQuickAdapter<StudyCoinRecord, BaseViewHolder> {
    /**
     * One formatter instance is reused for every row that gets bound.
     */
    @SuppressLint("SimpleDateFormat")
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(final BaseViewHolder helper, final StudyCoinRecord item) {
        TextView timeTv = helper.getView(R.id.timeTv);
        // Boxing createTime as a Long makes DateFormat treat it as epoch milliseconds, formatted
        // in the device time zone.
        timeTv.setText(dateFormat.format(Long.valueOf(item.getCreateTime())));

        TextView numTv = helper.getView(R.id.numTv);
        // A record with 5 study coins shows as "+5学币". The plus sign is prepended whatever the
        // value is.
        numTv.setText(StringBuilderUtils.startWith('+').append(item.getStudyCoins()).append("学币").toString());
    }

    public StudyCoinRecordAdapter() {
        super(R.layout.item_study_coin_record);
    }
}
