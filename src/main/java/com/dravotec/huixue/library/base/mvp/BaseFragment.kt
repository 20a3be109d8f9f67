package com.dravotec.huixue.library.base.mvp

import android.app.ProgressDialog
import android.content.Context
import android.support.v4.app.Fragment
import android.view.View
import android.widget.Toast
import com.dravotec.huixue.library.data.channel.api.entities.respond.ReplayParams
import io.reactivex.disposables.CompositeDisposable

abstract class BaseFragment : Fragment(), MvpView {

    private val disposables = CompositeDisposable()
    private var progressDialog: ProgressDialog? = null
    private val cachedViews = HashMap<Int, View>()

    override fun toast(msg: String) {
        Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
    }

    override fun showProgress(msg: String) {
        val dialog = progressDialog ?: ProgressDialog(requireContext()).also {
            it.setCanceledOnTouchOutside(false)
            progressDialog = it
        }
        dialog.setMessage(msg)
        if (!dialog.isShowing) dialog.show()
    }

    override fun showProgress(resId: Int) = showProgress(getString(resId))

    override fun dismissProgress() {
        progressDialog?.takeIf { it.isShowing }?.dismiss()
    }

    override fun compositeDisposable() = disposables

    override fun context(): Context = requireContext()

    /** The support library 28 Fragment has no requireView() (it came with AndroidX). */
    fun requireView(): View = view ?: throw IllegalStateException("Fragment $this has no view")

    /** Plays a lesson's replay; the screens that list lessons answer it. */
    open fun gotoCoursePlayBack(params: ReplayParams) {}

    open fun `_$_findCachedViewById`(id: Int): View? =
            cachedViews[id] ?: view?.findViewById<View>(id)?.also { cachedViews[id] = it }

    open fun `_$_clearFindViewByIdCache`() = cachedViews.clear()

    override fun onDestroyView() {
        disposables.clear()
        dismissProgress()
        progressDialog = null
        `_$_clearFindViewByIdCache`()
        super.onDestroyView()
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }
}
