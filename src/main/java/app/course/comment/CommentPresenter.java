package app.course.comment;

import app.base.mvp.BasePresenter;

/**
 * Presenter bound to CommentView; adds nothing beyond BasePresenter.
 */
public interface CommentPresenter extends BasePresenter<CommentView> {

}
