package com.dravotec.huixue.library.base.mvp

import android.content.Context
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
}

/** Marks a view whose content can be refreshed. */
interface OnRefreshListener {
    fun onRefresh() {}
}
