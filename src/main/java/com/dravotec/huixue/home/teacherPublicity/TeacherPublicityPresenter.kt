/*
 * Shows teacher publicity entries, which the data source returns in pages of 20 and the presenter
 * hands to the view. refreshInfo and loadInfo share the isLoading flag, so a call made while a
 * request is pending returns at once, and each request's onFinally clears the flag. loadInfo asks
 * for the page that starts at loadedCount. updateLoadState then moves that offset forward and
 * picks the end or complete footer.
 */
package com.dravotec.huixue.home.teacherPublicity

import com.dravotec.huixue.library.data.kodein.AppKodein
import com.dravotec.huixue.library.data.repositories.TeacherDataSource
import com.dravotec.huixue.library.data.channel.api.entities.respond.TeacherPublicityInfo
import com.github.salomonbrys.kodein.instance

class TeacherPublicityPresenter(view: TeacherPublicityContract.View,
                                private val teacherDataSource: TeacherDataSource = AppKodein.kodein.instance()) : TeacherPublicityContract.Presenter {

    override val view: TeacherPublicityContract.View = view

    /**
     * Set when a page comes back empty or shorter than 20 entries; refreshInfo clears it again.
     */
    var hasReachedEnd = false
    var isLoading = false
    private var loadedCount = 0
    private var isInitialized = false

    /**
     * Holds the whole first page from the last non-empty refresh, while the view receives at most
     * four of its entries.
     */
    val tempData: MutableList<TeacherPublicityInfo> by lazy {
        mutableListOf<TeacherPublicityInfo>()
    }

    override fun refreshInfo() {
        if (isLoading) return
        isLoading = true
        loadedCount = 0
        hasReachedEnd = false
        view.hideDefaultView()
        view.enableLoadMore(false)
        teacherDataSource.getTeacherPublicityInfo(loadedCount, 20).uiSubscribeBy(
                onError = {view.showNewData(listOf());view.showFailView()},
                onFinally = {isLoading = false},
                onFail = {view.showNewData(listOf());view.showFailView()}
        ) {
            if (it.isNotEmpty()) {
                tempData.clear()
                tempData.addAll(it)
                // only a preview of the first entries is shown
                val list = it.take(4)
                // The footer is added only when the preview is full: a page of 7 shows 4 entries
                // plus the footer, and a page of 3 shows 3 entries with none.
                if (list.size >= 4) { view.addFootView() }
                view.showNewData(list)
                view.enableLoadMore(false)
            } else {
                hasReachedEnd = true
                view.showEmptyView()
            }
        }
    }

    override fun loadMore() = loadInfo()

    fun loadInfo() {
        if (isLoading) return
        isLoading = true
        teacherDataSource.getTeacherPublicityInfo(loadedCount, 20).uiSubscribeBy(
                onFinally = {isLoading = false},
                onError = {view.showLoadMoreError()},
                onFail = {view.showLoadMoreError()}
        ) {
            if (it.isNotEmpty()) {
                view.addData(it)
                updateLoadState(it.size)
            } else {
                hasReachedEnd = true
                view.showLoadMoreEnd()
            }
        }
    }

    fun updateLoadState(newCount: Int){
        // With loadedCount 20 and a page of 12, the offset becomes 32 and the end is reached,
        // since 12 is less than 20.
        loadedCount += newCount
        // a page shorter than the page size means there is nothing more to load
        if (newCount < 20) {
            hasReachedEnd = true
        }
        if (hasReachedEnd) {
            view.showLoadMoreEnd()
        } else {
            view.showLoadMoreComplete()
        }
    }

}
