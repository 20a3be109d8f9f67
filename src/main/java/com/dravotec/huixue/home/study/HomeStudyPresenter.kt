/*
 * Loads pages of courses for one course type and grade into a HomeStudyView. refreshCourses starts
 * over at offset zero, and loadCourses appends from the current offset. Both calls share the
 * loading flag, so only one fetch runs at a time and a second call is dropped rather than queued.
 * Each non-empty page goes through updateLoadMoreState, which advances offset and decides whether
 * the view shows the load-more end. The LoadCourses callbacks hold this presenter and write its
 * view, loading and noMoreData.
 */
package com.dravotec.huixue.home.study

import com.dravotec.huixue.home.UserDomain
import com.dravotec.huixue.library.data.kodein.AppKodein
import com.dravotec.huixue.library.data.repositories.LessonDataSource
import com.dravotec.huixue.library.data.channel.api.entities.Grade
import com.github.salomonbrys.kodein.instance

/**
 * Presenter for one course list; courseType picks the courses, and the grade is read from
 * UserDomain on each refresh.
 */
class HomeStudyPresenter(override val view: HomeStudyView,
                         private val courseType: Int,
                         private val lessonDataSource: LessonDataSource = AppKodein.kodein.instance()
) : BasePresenter {

    /**
     * Set before either fetch and cleared only in the finally handlers, so it stays true for the
     * whole request.
     */
    var loading = false
    var offset: Int = 0
    var noMoreData = false

    /**
     * A page shorter than 20 is the last page. A page of 20 moves offset from 0 to 20 and keeps
     * load more open; a following page of 7 moves it to 27 and shows the end. Once set, noMoreData
     * stays true until the next refresh.
     */
    fun updateLoadMoreState(size: Int) {
        offset += size
        if (size < 20) {
            noMoreData = true
        }

        if (noMoreData) {
            view.showLoadMoreEnd()
        } else {
            view.showLoadMoreComplete()
        }
    }

    override fun refreshCourses() {
        if (loading) {
            return
        }
        loading = true
        // Reset before the fetch so the request asks for the first page.
        offset = 0
        noMoreData = false

        view.hideDefaultView()
        view.enableLoadMore(false)
        val coursesFlowable = lessonDataSource.fetchCourses(courseType, offset, getGradeText())

        coursesFlowable.uiSubscribeBy(
                //成功就填充数据并处理状态
                onNext = { data ->
                    if (!data.isEmpty()) {
                        view.showNewData(data)
                        view.disableLoadMoreIfNotFullPage()
                        updateLoadMoreState(data.size)
                    } else {
                        noMoreData = true
                        view.showEmptyView()
                        view.showNewData(emptyList())
                    }

                },
                onFinally = {
                    view.finishRefresh()
                    loading = false
                },
                //两种失败都进行处理
                onError = {
                    view.showNewData(emptyList())
                    view.showFailView()
                },
                onFail = {
                    view.showNewData(emptyList())
                    view.showFailView()
                }
        )
    }

    /**
     * Appends the next page of courses; its handlers were written for this call. A load that
     * arrives while one is running is ignored.
     */
    fun loadCourses() {
        if (loading) {
            return
        }
        loading = true
        lessonDataSource.fetchCourses(courseType, offset, getGradeText()).uiSubscribeBy(
                onError = LoadCoursesErrorCallback(this),
                onFail = LoadCoursesResultCallback(this),
                onFinally = LoadCoursesFinallyCallback(this),
                onNext = LoadCoursesNextCallback(this))
    }

    companion object {
        fun getGradeText(): String {
            val cur = UserDomain.currentGrade()
            return when (cur) {
                // CHU_ZHONG and GAO_ZHONG return a fixed comma-separated list of names. Every
                // other grade is folded onto one grade whose text is returned, so GAO_SAN_LI
                // yields the text of GAO_SAN.
                Grade.XIAO_XUE, Grade.XIAO_LIU, Grade.XIAO_SI, Grade.XIAO_WU, Grade.SAN_XIA -> Grade.XIAO_XUE
                Grade.CHU_ZHONG -> return "\u521d\u4e2d,\u521d\u4e00,\u521d\u4e8c,\u521d\u4e09,\u521d\u56db"
                Grade.CHU_YI -> Grade.CHU_YI
                Grade.CHU_ER -> Grade.CHU_ER
                Grade.CHU_SAN -> Grade.CHU_SAN
                Grade.CHU_SI -> Grade.CHU_SI
                Grade.GAO_SAN, Grade.GAO_SAN_WEN, Grade.GAO_SAN_LI -> Grade.GAO_SAN
                Grade.GAO_ER, Grade.GAO_ER_WEN, Grade.GAO_ER_LI -> Grade.GAO_ER
                Grade.GAO_YI -> Grade.GAO_YI
                Grade.GAO_ZHONG -> return "\u9ad8\u4e2d,\u9ad8\u4e00,\u9ad8\u4e8c,\u9ad8\u4e09"
            }.text
        }
    }
}
