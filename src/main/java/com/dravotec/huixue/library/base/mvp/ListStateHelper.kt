/*
 * Each function makes the same delegate or adapter call as the matching default in ContractViews.
 * A view that overrides, say, showEmptyView can call ListStateHelper.showEmptyView(this) to keep
 * the plain behaviour.
 */
package com.dravotec.huixue.library.base.mvp

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * The list and page-state calls of [ListPageView], for a view that overrides them and still wants
 * their plain behaviour.
 */
object ListStateHelper {
    fun enableLoadMore(view: DataListView<*>, enable: Boolean) = view.adapter.setEnableLoadMore(enable)
    fun showEmptyView(view: DefaultPageView) = view.defaultViewDelegate.showEmpty()
    fun hideDefaultView(view: DefaultPageView) = view.defaultViewDelegate.showContent()
    fun showFailView(view: DefaultPageView) = view.defaultViewDelegate.showFail()
    fun showLoadMoreComplete(view: DataListView<*>) = view.adapter.loadMoreComplete()
    fun showLoadMoreEnd(view: DataListView<*>) = view.adapter.loadMoreEnd()
    fun showLoadMoreError(view: DataListView<*>) = view.adapter.loadMoreFail()
    fun disableLoadMoreIfNotFullPage(view: DataListView<*>) = view.adapter.disableLoadMoreIfNotFullPage()
    fun <T> showNewData(view: DataListView<T>, data: List<T>) = view.adapter.setNewData(data)
    fun <T> addData(view: DataListView<T>, data: List<T>) = view.adapter.addData(data)
    /**
     * Returns add's result: false when the composite has already been disposed, in which case the
     * given disposable is disposed instead of being kept.
     */
    fun addTo(disposable: Disposable, disposables: CompositeDisposable) = disposables.add(disposable)
}
