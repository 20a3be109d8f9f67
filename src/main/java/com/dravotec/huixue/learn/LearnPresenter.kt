package com.dravotec.huixue.learn

import c.a.a.a.k.h.KodeinHolder
import c.a.a.a.k.j.LessonDataSource
import c.a.a.g.LearnView
import c.a.a.g.Presenter
import com.github.salomonbrys.kodein.instance

class LearnPresenter(
    override val view: LearnView,
    private val lessonDataSource: LessonDataSource = KodeinHolder.kodein.instance()
) : Presenter {
    var isRefreshing = false
    private var loadedCount: Int = 0
    private var keyword: String? = null
    var noMoreData: Boolean = false

    /**
     * Adds each page's size to loadedCount; e.g. pages of 20 then 7 give 27, and the 7-item page
     * ends loading.
     */
    fun onPageLoaded(size: Int) {
        loadedCount += size
        // A page shorter than a full page is the last one
        if (size < PAGE_SIZE) {
            noMoreData = true
        }

        if (noMoreData) {
            view.showLoadMoreEnd()
        } else {
            view.showLoadMoreComplete()
        }
    }

    fun refreshHistoryLesson(keyword: String?) {
        // A refresh already running drops this call, keyword included; isRefreshing clears only in
        // onFinally.
        if (isRefreshing) {
            return
        }
        this.keyword = keyword
        isRefreshing = true
        // Reset paging so the first request starts at offset 0 with load-more reopened.
        loadedCount = 0
        noMoreData = false
        with(view) {
            hideDefaultView()
            showRefresh()
            enableLoadMore(false)
        }
        lessonDataSource
            .getHistoryLessons(0, PAGE_SIZE, this.keyword)
            .uiSubscribeBy(
                { view.showNewData(emptyList()); view.showFailView() },
                onFinally = {
                    view.finishRefresh()
                    isRefreshing = false
                },
                onFail = {
                    view.showNewData(emptyList())
                    view.showFailView()
                },
                onNext = {
                    if (it.isNotEmpty()) {
                        view.showNewData(it)
                        view.disableLoadMoreIfNotFullPage()
                        onPageLoaded(it.size)
                    } else {
                        // An empty first page shows the empty view and marks no further pages.
                        noMoreData = true
                        view.showEmptyView()
                        view.showNewData(emptyList())
                    }
                }
            )

    }

    companion object {
        private const val PAGE_SIZE = 20
    }

}
