/*
 * View contract that shows fetched CommentData, takes ratings through OnRatingListener, and can
 * move to a report-success screen with no arguments.
 */
package app.course.comment;

import com.dravotec.huixue.library.data.channel.api.entities.respond.CommentData;

import com.dravotec.huixue.library.base.mvp.BaseView;
import com.dravotec.huixue.library.base.mvp.OnRatingListener;

public interface CommentView extends BaseView<CommentPresenter>, OnRatingListener {

    void showData(CommentData data);

    void jumpToReportSuccessView();

}
