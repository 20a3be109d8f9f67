package com.dravotec.huixue.library.base.mvp

import android.content.Context
import com.dravotec.huixue.library.widget.emptyError.DefaultViewDelegate
import io.reactivex.disposables.CompositeDisposable

/** What every screen offers its presenter. */
interface MvpView {
    fun toast(msg: String)
    fun showProgress(msg: String = "加载中...")
    fun showProgress(resId: Int)
    fun dismissProgress()
    fun context(): Context
    fun compositeDisposable(): CompositeDisposable
}

/** A view that is handed its presenter. */
interface BaseView<P> : MvpView {
    fun setPresenter(presenter: P)

    // curriculum: the page-state view of a list, for presenters that show its empty or failed page
    fun getDefaultViewDelegate(): DefaultViewDelegate? = null
    fun showEmptyView() { getDefaultViewDelegate()?.showEmpty() }
    fun showFailView() { getDefaultViewDelegate()?.showFail() }
}

/** Marks a view whose content can be refreshed. */
interface OnRefreshListener {
    fun onRefresh() {}
}
