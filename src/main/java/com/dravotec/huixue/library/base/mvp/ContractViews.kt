/*
 * Mixins that give a view default behaviour by forwarding to an object it holds. RefreshView
 * forwards to a RefreshDelegate, DefaultPageView to a DefaultViewDelegate that switches between
 * content, empty and failed pages, and DataListView to a BaseQuickAdapter for pages and load-more
 * states. Each default reads its var, so the implementing view must set it before any call.
 * ListPageView simply joins the last two.
 */
package com.dravotec.huixue.library.base.mvp

import com.chad.library.adapter.base.BaseQuickAdapter
import com.dravotec.huixue.library.delegate.refresh.RefreshDelegate
import com.dravotec.huixue.library.widget.emptyError.DefaultViewDelegate

interface RefreshView : MvpView {
    var refreshDelegate: RefreshDelegate
    fun showRefresh() = refreshDelegate.showRefresh()
    fun finishRefresh() = refreshDelegate.finishRefresh()
    fun enableRefresh(enable: Boolean) = refreshDelegate.enableRefresh(enable)
}

interface DefaultPageView : MvpView {
    var defaultViewDelegate: DefaultViewDelegate
    fun hideDefaultView() = defaultViewDelegate.showContent()
    fun showEmptyView() = defaultViewDelegate.showEmpty()
    fun showFailView() = defaultViewDelegate.showFail()
}

/** A list screen: its adapter takes the pages the presenter loads. */
interface DataListView<T> : MvpView {
    var adapter: BaseQuickAdapter<T, *>
    /**
     * showNewData replaces all rows for a first page; addData appends each later page after them.
     */
    fun showNewData(data: List<T>) = adapter.setNewData(data)
    fun addData(data: List<T>) = adapter.addData(data)
    fun enableLoadMore(enable: Boolean) = adapter.setEnableLoadMore(enable)
    fun disableLoadMoreIfNotFullPage() = adapter.disableLoadMoreIfNotFullPage()
    fun showLoadMoreEnd() = adapter.loadMoreEnd()
    fun showLoadMoreComplete() = adapter.loadMoreComplete()
    fun showLoadMoreError() = adapter.loadMoreFail()
}

interface ListPageView<T> : DataListView<T>, DefaultPageView
