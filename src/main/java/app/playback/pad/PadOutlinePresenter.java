/*
 * Presenter contract with two requests keyed by course id: the lesson outline, and the replay
 * parameters of one session identified by mtgKey.
 */
package app.playback.pad;

import com.dravotec.huixue.library.base.mvp.BasePresenter;

public interface PadOutlinePresenter extends BasePresenter<PadOutlineView> {

    void getLessonOutline(String courseId);

    void getReplayParam(String courseId, String mtgKey);

}
