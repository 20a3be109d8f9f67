/*
 * List adapter for playback speed labels. Each row shows its string, drawn in a fixed highlight
 * color when its position equals the video's speedIndex and in the c01 color resource otherwise.
 */
package app.playback.player;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

import app.view.ids.ViewIds;

import com.dravotec.huixue.R;
import com.dravotec.huixue.lesson.playback.o2o.LocalPlaybackVideo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SpeedChoiceAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Only its speedIndex is read here, to decide which row to highlight.
     */
    public final LocalPlaybackVideo video;

    public SpeedChoiceAdapter(LocalPlaybackVideo video,
                              int layoutResId,
                              List<String> data) {
        super(layoutResId, data);
        this.video = video;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, String item) {
        // speedIndex is read only when a row is bound, so rows recolor only after the adapter
        // rebinds them. For example, speedIndex 2 highlights only the third row.
        int textColor = video.speedIndex == helper.getAdapterPosition()
                ? Color.parseColor("#FF6c00")
                : ContextCompat.getColor(mContext, R.color.c01);
        // Text and color are set on every bind because row views are reused. Skipping the color
        // would leave a recycled row with its old highlight.
        helper.setText(ViewIds.tv_choice_speed, item)
                .setTextColor(ViewIds.tv_choice_speed, textColor);
    }
}
