package app.playback.pad;

import com.dravotec.huixue.library.data.channel.api.entities.respond.CourseOutlineItem;
import com.dravotec.huixue.library.data.channel.api.entities.respond.CourseParams;

import com.dravotec.huixue.library.base.mvp.BaseView;

import java.util.List;

/**
 * Can show outline items, an empty state, or the replay parameters of one playback type.
 */
public interface PadOutlineView extends BaseView<PadOutlinePresenter> {

    void showEmptyView();

    void updateData(List<CourseOutlineItem> data);

    void updateReplayData(int playbackType, List<CourseParams> replays);

}
