/*
 * Loads lesson history in pages of 20 for one subject and drives a LessonListView with the
 * results. refreshHistoryLesson clears the paging state, fetches the first page and replaces the
 * list. loadHistoryLesson appends the next page at the current offset. Both share the loading,
 * offset, subject and reachedEnd fields. A refresh must run first, because only a refresh sets the
 * subject that load-more reuses.
 */
package com.dravotec.huixue.lesson.historylessons.lessonlist.pad

import com.dravotec.huixue.library.data.kodein.AppKodein
import com.dravotec.huixue.library.data.repositories.LessonDataSource
import com.dravotec.huixue.library.base.mvp.MvpView
import com.github.salomonbrys.kodein.instance

/**
 * When no data source is passed, one is taken from the app's Kodein container.
 */
class LessonList1V1PadPresenter(
        private val view: LessonListView,
        private val lessonDataSource: LessonDataSource = AppKodein.kodein.instance<LessonDataSource>()
) : LessonListPresenter {

    /**
     * Set while any request is in flight; overlapping refresh or load-more calls are dropped
     * rather than queued.
     */
    private var loading = false
    private var offset = 0
    private var subject: String? = null
    private var reachedEnd = false

    /**
     * For example, a page of 20 moves the offset from 0 to 20 and keeps load-more open, and a
     * following page of 7 moves it to 27 and marks the end.
     */
    private fun advanceOffset(newItemsCount: Int) {
        offset += newItemsCount
        // a short page is the last one
        reachedEnd = newItemsCount < 20
        if (reachedEnd) {
            view.showLoadMoreEnd()
        } else {
            view.showLoadMoreComplete()
        }
    }

    override fun getView(): MvpView? = view

    override fun loadHistoryLesson() {
        // Once the end is reached, no more requests are made until a refresh resets the flag.
        if (reachedEnd) {
            view.showLoadMoreEnd()
            return
        }
        if (loading) {
            return
        }
        loading = true
        // Uses the subject stored by the last refresh, not a new parameter.
        lessonDataSource.getLessons(20, subject, offset).uiSubscribeBy(
                onNext = {
                    if (it.isNotEmpty()) {
                        view.addData(it)
                        advanceOffset(it.size)
                    } else {
                        // An empty page ends paging and leaves the offset unchanged.
                        reachedEnd = true
                        view.showLoadMoreEnd()
                    }
                },
                onError = {
                    view.showLoadMoreError()
                },
                onFail = {
                    view.showLoadMoreError()

                },
                onFinally = {
                    loading = false
                })
    }

    override fun refreshHistoryLesson(subject: String?) {
        // A load-more in flight also blocks a refresh, so that refresh request is lost.
        if (loading) {
            return
        }
        this.subject = subject
        loading = true
        offset = 0
        reachedEnd = false
        // Load-more stays off during the refresh; advanceOffset ends this state once the first
        // page arrives.
        view.apply {
            hideDefaultView()
            enableLoadMore(false)
        }

        lessonDataSource.getLessons(20, this.subject, 0).uiSubscribeBy(
                onNext = {
                    if (it.isNotEmpty()) {
                        view.showNewData(it)
                        // Runs before advanceOffset, so a first page shorter than 20 items
                        // switches load-more off as well as marking the end.
                        view.disableLoadMoreIfNotFullPage()
                        advanceOffset(it.size)
                    } else {
                        reachedEnd = true
                        // The empty view is shown and the list is cleared, so no stale rows stay
                        // behind it.
                        view.showEmptyView()
                        view.showNewData(emptyList())
                    }
                },
                onFail = {
                    view.showNewData(emptyList())
                    view.showFailView()
                },
                onError = {
                    view.showNewData(emptyList())
                    view.showFailView()
                },
                onFinally = {
                    view.finishRefresh()
                    loading = false
                })
    }
}
