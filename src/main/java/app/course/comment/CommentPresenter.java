/*
 * Presenter contract tied to CommentView that adds no members beyond BasePresenter.
 */
package app.course.comment;

import com.dravotec.huixue.library.base.mvp.BasePresenter;

public interface CommentPresenter extends BasePresenter<CommentView> {

}
