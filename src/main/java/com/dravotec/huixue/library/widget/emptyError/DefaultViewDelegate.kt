package com.dravotec.huixue.library.widget.emptyError

/** Switches a page between its content and its empty, failed and loading states. */
interface DefaultViewDelegate {
    fun showEmpty()
    fun showFail()
    fun showLoading()
    fun showContent()
}

typealias PageStateView = DefaultViewDelegate
