/*
 * Presenter contract for CourseListView that declares no members of its own.
 */
package app.course.list;

import com.dravotec.huixue.library.base.mvp.BasePresenter;

public interface CourseListPresenter extends BasePresenter<CourseListView> {
}
