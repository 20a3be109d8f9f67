/*
 * Drives the learn screen by paging history lessons for an optional keyword, fetching the closest
 * session and fetching live parameters, and reports each outcome to the view. History requests
 * share the isRefreshing busy flag. A refresh started while busy waits in pendingRefresh, and a
 * load-more started while busy is dropped. loadedCount is the next page offset and noMoreData
 * marks the end; a refresh resets both.
 */
package com.dravotec.huixue.learn

import com.dravotec.huixue.library.data.kodein.AppKodein
import com.dravotec.huixue.library.data.repositories.LessonDataSource
import com.github.salomonbrys.kodein.instance

class LearnPresenter(
    override val view: LearnView,
    private val lessonDataSource: LessonDataSource = AppKodein.kodein.instance()
) : LearnPresenterBase {
    /** Cleared when a request ends; a subject picked meanwhile then loads. */
    var isRefreshing = false
        set(value) {
            field = value
            // The slot is emptied before the queued refresh runs, so that refresh starts with an
            // empty slot and cannot run twice.
            if (!value) pendingRefresh?.also { pendingRefresh = null }?.invoke()
        }
    private var pendingRefresh: (() -> Unit)? = null
    private var loadedCount: Int = 0
    private var keyword: String? = null
    var noMoreData: Boolean = false

    fun onPageLoaded(size: Int) {
        // Offset of the next page: pages of 20 and then 7 give 27, and the 7 also sets noMoreData.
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
        // While a request runs, the newest keyword waits for it to end.
        if (isRefreshing) {
            pendingRefresh = { refreshHistoryLesson(keyword) }
            return
        }
        // Stored so loadHistoryLesson keeps paging the same search.
        this.keyword = keyword
        isRefreshing = true
        loadedCount = 0
        noMoreData = false
        with(view) {
            hideDefaultView()
            showRefresh()
            enableLoadMore(false)
        }
        // The first page always starts at offset 0. Both the unnamed first handler and onFail
        // clear the list and show the fail view.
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
                        // An empty first page means there are no results, so paging is finished.
                        noMoreData = true
                        view.showEmptyView()
                        view.showNewData(emptyList())
                    }
                }
            )

    }

    override fun refreshHistoryLessons(keyword: String?) = refreshHistoryLesson(keyword)

    /** The next page of the same subject; a load while another runs is dropped. */
    override fun loadHistoryLesson() {
        if (isRefreshing) {
            return
        }
        isRefreshing = true
        // Pages from loadedCount with the last refresh's keyword. LoadHistoryLessonFinallyCallback
        // clears the flag, which also runs any refresh queued meanwhile.
        lessonDataSource.getHistoryLessons(loadedCount, PAGE_SIZE, keyword).uiSubscribeBy(
                onError = LoadHistoryLessonErrorCallback(this),
                onFinally = LoadHistoryLessonFinallyCallback(this),
                onFail = LoadHistoryLessonResultCallback(this),
                onNext = LoadHistoryLessonNextCallback(this))
    }

    override fun getClosestSession() {
        lessonDataSource.getClosestSession().uiSubscribeBy(
                onError = GetClosestSessionErrorCallback,
                onFinally = GetClosestSessionFinallyCallback(this),
                onFail = GetClosestSessionResultCallback,
                onNext = GetClosestSessionNextCallback(this))
    }

    /**
     * No finally handler is passed; a failed result dismisses progress through
     * GetLiveParamsResultCallback.
     */
    override fun getLiveParams(id: String, mtgKey: String) {
        lessonDataSource.getLiveParams(id, mtgKey).uiSubscribeBy(
                onError = GetLiveParamsErrorCallback(this),
                onFail = GetLiveParamsResultCallback(this),
                onNext = GetLiveParamsNextCallback(this))
    }

    companion object {
        /**
         * Size of every history page; a shorter page ends paging.
         */
        private const val PAGE_SIZE = 20
    }

}
