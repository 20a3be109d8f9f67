/*
 * Fetches courses from LessonRepository and gives the view only those that have used at least one
 * session, optionally limited to one subject. loadCourseList subscribes to the request and always
 * calls finishRefresh when it ends. A failure shows the fail view, and an empty response shows the
 * empty view along with an empty list.
 */
package com.dravotec.huixue.lesson.historylessons.lessonlist.pad

import app.course.list.CourseListPresenter
import app.course.list.CourseListView
import com.dravotec.huixue.library.data.channel.api.entities.respond.CourseItem
import com.dravotec.huixue.library.data.kodein.AppKodein
import com.dravotec.huixue.library.data.repositories.LessonDataSource
import com.dravotec.huixue.library.data.repositories.impl.LessonRepository
import com.github.salomonbrys.kodein.instance
import com.dravotec.huixue.library.base.mvp.MvpView
import java.util.ArrayList

/**
 * lessonDataSource defaults to the Kodein instance, but loadCourseList casts it to
 * LessonRepository, so any other implementation makes that cast throw.
 */
class LessonListClassPadPresenter(
    private val view: CourseListView,
    private val lessonDataSource: LessonDataSource = AppKodein.kodein.instance()
) : CourseListPresenter {

    fun loadCourseList(subject: String?) {
        // The subject is not sent with the request; all filtering happens locally afterwards.
        val lessonRequest = (lessonDataSource as LessonRepository).getCourseList(-1, 10)
        lessonRequest.uiSubscribeBy(onFinally = {
            view.finishRefresh()
        }, onFail = {
            view.showFailView()
        }, onNext = {
            if (it.isNotEmpty()) {
                // A non-empty response that filters down to nothing only sets an empty list and
                // does not show the empty view.
                val courseItemList = filterBySubject(it, subject)
                view.setNewData(courseItemList)
            } else {
                view.showEmptyView()
                view.setNewData(ArrayList())
            }

        })
    }

    /**
     * A course is kept when sessionCount differs from surplusSessionCount. For example, 10 and 7
     * is kept, while 10 and 10 is dropped.
     */
    fun filterBySubject(list: List<CourseItem>, subject: String?): List<CourseItem> {
        val courseItemList = ArrayList<CourseItem>()
        if (subject == "全部" || subject == null) { // 默认 或者 全部，就要把所有的课程都显示。
            list.forEach {
                // 只保留已经上过课时的课程
                if (it.sessionCount != it.surplusSessionCount) {
                    courseItemList.add(it)
                }
            }
        } else { // 除了全部之外的，按照科目进行筛选
            list.forEach {
                // 只保留已经上过课时的课程
                if (it.subject == subject) {
                    if (it.sessionCount != it.surplusSessionCount) {
                        courseItemList.add(it)
                    }
                }
            }
        }

        // The result is returned as a read-only copy.
        return courseItemList.toList()
    }

    override fun getView(): MvpView {
        return view
    }
}
