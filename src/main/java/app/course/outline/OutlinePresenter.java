/*
 * Presenter contract for OutlineView with nothing added to BasePresenter.
 */
package app.course.outline;

import com.dravotec.huixue.library.base.mvp.BasePresenter;

public interface OutlinePresenter extends BasePresenter<OutlineView> {

}
