/*
 * Fragment counterpart of BaseActivity, split along the fragment's two lifecycles. onDestroyView
 * clears the pending requests, drops the progress dialog and empties the view cache. The
 * disposables stay usable for the next view, for example after the back stack brings the fragment
 * back. onDestroy then disposes them for good.
 */
package com.dravotec.huixue.library.base.mvp

import android.content.Context
import android.support.v4.app.Fragment
import android.view.View
import android.widget.Toast
import com.dravotec.huixue.library.data.channel.api.entities.respond.ReplayParams
import io.reactivex.disposables.CompositeDisposable

abstract class BaseFragment : Fragment(), MvpView {

    private val disposables = CompositeDisposable()
    /**
     * requireContext is called only when the dialog is first built, so a show on a detached
     * fragment throws.
     */
    private val progress = ScreenProgress { requireContext() }
    private val cachedViews = HashMap<Int, View>()

    override fun toast(msg: String) {
        Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
    }

    override fun showProgress(msg: String) = progress.show(msg)

    override fun showProgress(resId: Int) = showProgress(getString(resId))

    override fun dismissProgress() = progress.dismiss()

    override fun compositeDisposable() = disposables

    override fun context(): Context = requireContext()

    /** The support library 28 Fragment has no requireView() (it came with AndroidX). */
    fun requireView(): View = view ?: throw IllegalStateException("Fragment $this has no view")

    /** Plays a lesson's replay; the screens that list lessons answer it. */
    open fun gotoCoursePlayBack(params: ReplayParams) {}

    /**
     * Searches inside the fragment's own view; before onCreateView or after the view is destroyed
     * it returns null and caches nothing.
     */
    open fun `_$_findCachedViewById`(id: Int): View? =
            cachedViews[id] ?: view?.findViewById<View>(id)?.also { cachedViews[id] = it }

    open fun `_$_clearFindViewByIdCache`() = cachedViews.clear()

    override fun onDestroyView() {
        // clear rather than dispose keeps the container accepting requests from the fragment's
        // next view.
        disposables.clear()
        // Forgetting the dialog makes the next show build one from the current context instead of
        // reusing the old one.
        progress.dismiss(forget = true)
        // Cached views belong to the destroyed view hierarchy and would be stale on the next one.
        `_$_clearFindViewByIdCache`()
        super.onDestroyView()
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }
}
