/*
 * Child-click handler for the outline list of PadPlaybackDetailActivity. When the tapped row
 * differs from the current one, it stores the new index on the activity, smooth-scrolls the
 * outline RecyclerView to that index, and then asks the activity to select the item. The selection
 * state lives on the activity, not in this listener.
 */
package app.playback.pad;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.view.ids.ViewIds;

import com.dravotec.huixue.lesson.playback.pad.PadPlaybackDetailActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

public final class OutlineItemClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final PadPlaybackDetailActivity activity;

    public OutlineItemClickListener(PadPlaybackDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // A tap on the row that is already selected does nothing: there is no scroll and no
        // repeated selection.
        if (activity.selectedOutlineIndex != position) {
            activity.selectedOutlineIndex = position;
            // The index is stored first because the scroll target and selectOutlineItem both read
            // it back from the activity field.
            activity.centerLayoutManager.smoothScrollToPosition(
                    (RecyclerView) activity._$_findCachedViewById(ViewIds.courseOutlineRv),
                    new RecyclerView.State(), activity.selectedOutlineIndex);
            activity.selectOutlineItem(activity.selectedOutlineIndex);
        }
    }

}
