package com.dravotec.huixue.lesson.chooselessons.lessonlist

import com.dravotec.huixue.home.UserDomain
import com.dravotec.huixue.library.data.channel.api.entities.Grade
import com.dravotec.huixue.library.data.kodein.AppKodein
import com.dravotec.huixue.library.data.repositories.LessonDataSource
import com.github.salomonbrys.kodein.instance

/**
 * Loads one course list in pages of 20 for the lessons tab's grade: the courses of a tab type, or
 * those matching a keyword.
 */
class HomeStudyPresenter(override val view: HomeStudyView,
                         private val tabCode: Int,
                         private val lessonDataSource: LessonDataSource = AppKodein.kodein.instance()) : HomePresenter {

    /** No page is left to load. */
    var isEnd = false

    /** A page is on its way. */
    var isLoadingData = false

    private var offset = 0
    private var courseType: Int? = tabCode
    private var keyword: String? = null

    /** Loads the first page of [tabCode]'s courses (all types when null) matching [keyword]. */
    fun refresh(tabCode: Int?, keyword: String?) {
        courseType = tabCode
        this.keyword = keyword
        offset = 0
        isEnd = false
        isLoadingData = true
        view.hideDefaultView()
        view.enableLoadMore(false)
        lessonDataSource.fetchCourses(courseType, offset, gradeText(), keyword).uiSubscribeBy(
                onError = {
                    view.showNewData(emptyList())
                    view.showFailView()
                },
                onFail = {
                    view.showNewData(emptyList())
                    view.showFailView()
                },
                onFinally = {
                    view.finishRefresh()
                    isLoadingData = false
                }) { data ->
            if (data.isNotEmpty()) {
                view.showNewData(data)
                view.disableLoadMoreIfNotFullPage()
                pageLoaded(data.size)
            } else {
                isEnd = true
                view.showEmptyView()
                view.showNewData(emptyList())
            }
        }
    }

    /** Appends the next page. */
    fun loadCourses() {
        isLoadingData = true
        lessonDataSource.fetchCourses(courseType, offset, gradeText(), keyword).uiSubscribeBy(
                onError = { view.showLoadMoreError() },
                onFail = { view.showLoadMoreError() },
                onFinally = { isLoadingData = false }) { data ->
            if (data.isNotEmpty()) {
                view.addData(data)
                pageLoaded(data.size)
            } else {
                isEnd = true
                view.showLoadMoreEnd()
            }
        }
    }

    private fun pageLoaded(size: Int) {
        offset += size
        if (size < PAGE_SIZE) {
            isEnd = true
        }
        if (isEnd) view.showLoadMoreEnd() else view.showLoadMoreComplete()
    }

    /** The grade text sent with a request, as the home tab's other course list sends it. */
    private fun gradeText(): String = when (UserDomain.currentGrade()) {
        Grade.XIAO_XUE, Grade.XIAO_LIU, Grade.XIAO_SI, Grade.XIAO_WU, Grade.SAN_XIA -> Grade.XIAO_XUE.text
        Grade.CHU_ZHONG -> "\u521d\u4e2d,\u521d\u4e00,\u521d\u4e8c,\u521d\u4e09,\u521d\u56db"
        Grade.CHU_YI -> Grade.CHU_YI.text
        Grade.CHU_ER -> Grade.CHU_ER.text
        Grade.CHU_SAN -> Grade.CHU_SAN.text
        Grade.CHU_SI -> Grade.CHU_SI.text
        Grade.GAO_SAN, Grade.GAO_SAN_WEN, Grade.GAO_SAN_LI -> Grade.GAO_SAN.text
        Grade.GAO_ER, Grade.GAO_ER_WEN, Grade.GAO_ER_LI -> Grade.GAO_ER.text
        Grade.GAO_YI -> Grade.GAO_YI.text
        Grade.GAO_ZHONG -> "\u9ad8\u4e2d,\u9ad8\u4e00,\u9ad8\u4e8c,\u9ad8\u4e09"
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
