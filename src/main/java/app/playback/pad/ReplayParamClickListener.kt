package app.playback.pad

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dravotec.huixue.lesson.playback.pad.PadPlaybackDetailActivity
import com.dravotec.huixue.lesson.playback.pad.PadReplayParamsAdapter

/**
 * A tap on another replay of the chosen session selects it and plays it; a tap on the one playing
 * does nothing.
 */
class ReplayParamClickListener(private val adapter: PadReplayParamsAdapter,
                               private val activity: PadPlaybackDetailActivity) : BaseQuickAdapter.OnItemChildClickListener {

    override fun onItemChildClick(quickAdapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (activity.selectedReplayIndex != position) {
            activity.selectedReplayIndex = position
            adapter.setSelectedPosition(position)
            activity.startPlayback(activity.playType, adapter.data[position])
        }
    }
}
