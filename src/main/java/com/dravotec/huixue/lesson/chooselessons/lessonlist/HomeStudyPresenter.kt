/*
 * Holds the paging state of one course list. refresh resets the offset and end flag, then loads
 * the first page. loadCourses appends the next page using the same type, keyword and grade text
 * (from HomeTabCourses.getGradeText()). A non-empty page from either goes through pageLoaded,
 * which moves the offset and decides whether paging has ended. isLoadingData is set before each
 * request and cleared in its finally step.
 */
package com.dravotec.huixue.lesson.chooselessons.lessonlist

import com.dravotec.huixue.home.study.HomeStudyPresenter as HomeTabCourses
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

    /**
     * Counts the courses received so far and is sent as the start of the next page. For example,
     * after pages of 20 and 20 it is 40.
     */
    private var offset = 0
    /**
     * Starts as the constructor's tabCode; refresh replaces it and may set it to null.
     */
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
        // Load more stays off while the first page loads.
        view.enableLoadMore(false)
        lessonDataSource.fetchCourses(courseType, offset, HomeTabCourses.getGradeText(), keyword).uiSubscribeBy(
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
                // On error or fail the list is cleared and the fail view shows instead.
                view.showNewData(data)
                view.disableLoadMoreIfNotFullPage()
                pageLoaded(data.size)
            } else {
                // An empty first page ends paging and shows the empty view.
                isEnd = true
                view.showEmptyView()
                view.showNewData(emptyList())
            }
        }
    }

    /** Appends the next page. */
    fun loadCourses() {
        // Neither isEnd nor isLoadingData is checked here, so the caller decides whether a load
        // may start.
        isLoadingData = true
        lessonDataSource.fetchCourses(courseType, offset, HomeTabCourses.getGradeText(), keyword).uiSubscribeBy(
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

    /**
     * A short page ends paging. For example, 20 rows move offset by 20 and call
     * showLoadMoreComplete, while 7 rows move it by 7, set isEnd and call showLoadMoreEnd.
     */
    private fun pageLoaded(size: Int) {
        offset += size
        if (size < PAGE_SIZE) {
            isEnd = true
        }
        if (isEnd) view.showLoadMoreEnd() else view.showLoadMoreComplete()
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
