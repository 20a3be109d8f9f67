/*
 * Shows one home tab's course list. It reads the tab code from its arguments and builds the
 * presenter, the empty/error placeholder and the adapter. It then hooks up load-more and a bus
 * subscription, and starts the first refresh. The presenter reports results through
 * `hideDefaultView`, `showEmptyView` and `showFailView`, which also set the adapter's two flags so
 * the rebound empty view shows the same state. `finishRefresh` posts an event tagged with the tab
 * code. The bus subscription is held in `rxBusCompositeDisposable` and cleared when the view is
 * destroyed.
 */
package com.dravotec.huixue.home.study

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.dravotec.huixue.library.utils.rxbus.RxBus
import com.dravotec.huixue.library.data.channel.cache.HomeCache
import com.dravotec.huixue.library.common.rx.addTo
import com.dravotec.huixue.library.widget.emptyError.DefaultViewDelegate

import com.dravotec.huixue.R
import com.dravotec.huixue.library.base.mvp.BaseFragment
import com.dravotec.huixue.library.data.channel.api.entities.respond.CourseListInfo
import com.dravotec.huixue.library.utils.rxbus.event.HomeFinishRefreshEvent
import com.dravotec.huixue.library.utils.rxbus.event.HomeRefreshEvent
import com.dravotec.huixue.library.widget.emptyError.EmptyErrorPageBuilder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dravotec.huixue.library.common.rx.subscribeBy

import io.reactivex.disposables.CompositeDisposable

import kotlinx.android.synthetic.main.fragment_home_study.*

class HomeStudyFragment : BaseFragment(), BaseView {

    override lateinit var presenter: BasePresenter

    override lateinit var adapter: BaseQuickAdapter<CourseListInfo, *>

    override lateinit var defaultViewDelegate: DefaultViewDelegate

    private val rxBusCompositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }

    // Stays -1 when the fragment has no arguments.
    private var tabCode = -1

    companion object {
        fun newInstance(tabCode: Int) = HomeStudyFragment().apply {
            arguments = Bundle().apply {
                // Stored under the same key that `onActivityCreated` reads back.
                putInt("HOME_LIVE_TAB_CODE", tabCode)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
                              ): View? {
        return inflater.inflate(R.layout.fragment_home_study, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        arguments?.also {
            // A present bundle without this key yields 0, not -1.
            tabCode = it.getInt("HOME_LIVE_TAB_CODE")
        }
        // Created only after `tabCode` is read, so the presenter gets the real tab.
        presenter = HomeStudyPresenter(this, tabCode)

        defaultViewDelegate = EmptyErrorPageBuilder(requireContext()).run {
            setEmptyHint("暂时没有课程哦~")
            setEmptyImg(R.drawable.empty_study)
            // Tapping the placeholder retries by refreshing from scratch.
            setClickListener {
                (presenter as HomeStudyPresenter).refreshCourses()
            }
            build()
        }
        adapter = HomeStudyAdapter().apply {
            setEmptyView(defaultViewDelegate as View)
            // Load-more fetches the next batch through the presenter; the recycler view is passed
            // so the adapter can attach to it.
            setOnLoadMoreListener({
                (presenter as HomeStudyPresenter).loadCourses()
            }, homeStudyRv)
        }

        homeStudyRv.apply {
            adapter = this@HomeStudyFragment.adapter
            // The pool is shared through `HomeCache`. Recycling children on detach hands this
            // tab's rows back to that pool when the list leaves the window.
            setRecycledViewPool(HomeCache.sharedRecycledViewPool())
            (layoutManager as? LinearLayoutManager)?.recycleChildrenOnDetach = true
        }.run {
            // Only events with `forceRefresh` set or this fragment's tab code trigger a reload;
            // other tabs' events are ignored.
            RxBus.observe(HomeRefreshEvent::class.java).subscribeBy(
                    onNext = {
                        if (it.forceRefresh ||
                                it.tabCode == tabCode) {
                            // Work tracked in `compositeDisposable()` is disposed before the new
                            // refresh starts.
                            compositeDisposable().clear()
                            (presenter as HomeStudyPresenter).refreshCourses()
                        }
                    }).addTo(rxBusCompositeDisposable)
        }
        (presenter as HomeStudyPresenter).refreshCourses()
    }

    override fun onDestroyView() {
        // `clear` rather than `dispose` keeps the lazily created container usable, so a recreated
        // view can add a new subscription to it.
        rxBusCompositeDisposable.clear()
        super.onDestroyView()
    }

    // Each state callback sets both flags so that at most one is true.
    override fun hideDefaultView() {
        super.hideDefaultView()
        (adapter as? HomeStudyAdapter)?.apply {
            setEmptyState(false)
            setFailed(false)
        }
    }

    override fun showEmptyView() {
        super.showEmptyView()
        (adapter as? HomeStudyAdapter)?.apply {
            setEmptyState(true)
            setFailed(false)
        }
    }

    override fun showFailView() {
        super.showFailView()
        (adapter as? HomeStudyAdapter)?.apply {
            setEmptyState(false)
            setFailed(true)
        }
    }

    override fun finishRefresh() {
        // The tab code lets listeners tell which tab finished refreshing.
        RxBus.post(HomeFinishRefreshEvent(tabCode))
    }
}
