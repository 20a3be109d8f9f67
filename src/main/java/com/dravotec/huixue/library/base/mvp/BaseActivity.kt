/*
 * Base activity that implements MvpView. It provides toasts, a progress dialog built on first use,
 * a CompositeDisposable where presenter requests are registered, and a cache of found views for
 * synthetic view lookups. onDestroy disposes all requests and then hides the dialog, before the
 * platform teardown.
 */
package com.dravotec.huixue.library.base.mvp

import android.content.Context
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.Toast
import io.reactivex.disposables.CompositeDisposable

abstract class BaseActivity : AppCompatActivity(), MvpView {

    private val disposables = CompositeDisposable()
    private val progress = ScreenProgress { this }
    private val cachedViews = HashMap<Int, View>()

    override fun toast(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    override fun showProgress(msg: String) = progress.show(msg)

    override fun showProgress(resId: Int) = showProgress(getString(resId))

    override fun dismissProgress() = progress.dismiss()

    override fun compositeDisposable() = disposables

    override fun context(): Context = this

    /**
     * Views are cached by id once found; a lookup that finds nothing stores nothing and is tried
     * again next time.
     */
    open fun `_$_findCachedViewById`(id: Int): View? =
            cachedViews[id] ?: findViewById<View>(id)?.also { cachedViews[id] = it }

    open fun `_$_clearFindViewByIdCache`() = cachedViews.clear()

    override fun onDestroy() {
        // Disposing first stops pending requests from calling back into a destroyed screen, and
        // anything added afterwards is disposed at once.
        disposables.dispose()
        dismissProgress()
        super.onDestroy()
    }
}
