/*
 * View contract that takes a new list of CourseItem entries and can end a refresh. Refresh
 * requests arrive through OnRefreshListener.
 */
package app.course.list;

import com.dravotec.huixue.library.data.channel.api.entities.respond.CourseItem;

import com.dravotec.huixue.library.base.mvp.BaseView;
import com.dravotec.huixue.library.base.mvp.OnRefreshListener;

import java.util.List;

public interface CourseListView extends BaseView<CourseListPresenter>, OnRefreshListener {

    void setNewData(List<CourseItem> data);

    void finishRefresh();

}
