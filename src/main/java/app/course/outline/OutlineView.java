/*
 * View contract that receives a list of CourseOutlineItem entries to display.
 */
package app.course.outline;

import com.dravotec.huixue.library.data.channel.api.entities.respond.CourseOutlineItem;

import com.dravotec.huixue.library.base.mvp.BaseView;

import java.util.List;

public interface OutlineView extends BaseView<OutlinePresenter> {

    void updateData(List<CourseOutlineItem> data);

}
