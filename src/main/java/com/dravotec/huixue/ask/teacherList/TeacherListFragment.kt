/*
 * Shows a paged list of teachers for one grade and subject, with pull-to-refresh, a retry button
 * on the empty/error view and load-more on scroll. The fragment builds the presenter from its
 * arguments, wires the refresh view, the empty/error view and the adapter, and then starts a first
 * refresh. Refresh and load-more both read and write the same TeacherListPresenter state.
 * isLoading keeps their requests from overlapping, page selects the page to fetch, and isEnd stops
 * further loading once a page comes back empty.
 */
package com.dravotec.huixue.ask.teacherList

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.dravotec.huixue.library.delegate.refresh.SwipeRefreshDelegate
import com.dravotec.huixue.ask.widget.SharedViewPool
import com.dravotec.huixue.library.widget.emptyError.DefaultViewDelegate
import com.dravotec.huixue.library.delegate.refresh.RefreshDelegate

import com.dravotec.huixue.R
import com.dravotec.huixue.library.base.mvp.BaseFragment
import com.dravotec.huixue.library.data.channel.api.entities.Subject
import com.dravotec.huixue.library.data.channel.api.entities.respond.TeacherInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import kotlinx.android.synthetic.main.fragment_teacher_list.*

class TeacherListFragment : BaseFragment(), TeacherListView {
    companion object {
        /**
         * Packs grade and subject into the fragment's arguments. onActivityCreated reads them back
         * under the same two keys, so both places must use matching keys.
         */
        fun newInstance(grade: Int, subject: Subject): TeacherListFragment {
            return TeacherListFragment().apply {
                arguments = Bundle().apply {
                    putInt("EXTRA_GRADE", grade)
                    putSerializable("EXTRA_SUBJECT", subject)
                }
            }
        }
    }

    override lateinit var presenter: TeacherPresenter
    override lateinit var refreshDelegate: RefreshDelegate
    override lateinit var defaultViewDelegate: DefaultViewDelegate
    override lateinit var adapter: BaseQuickAdapter<TeacherInfo, out BaseViewHolder>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_teacher_list, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Requires arguments set by newInstance; without them the !! throws here.
        val grade = arguments!!.getInt("EXTRA_GRADE")
        val subject = arguments!!.getSerializable("EXTRA_SUBJECT") as Subject
        presenter = TeacherListPresenter(this, grade, subject)

        // with returns its last expression, so the listener and colors are set on refreshView and
        // refreshDelegate becomes the SwipeRefreshDelegate that wraps it.
        refreshDelegate = with(refreshView) {
            setOnRefreshListener { refresh() }
            setColorSchemeColors(*resources.getIntArray(R.array.refresh_color_schemes))
            SwipeRefreshDelegate(this)
        }

        // apply returns emptyErrorView itself, which then serves as the DefaultViewDelegate;
        // setReplaceView gives it refreshView as the view it stands in for.
        defaultViewDelegate = emptyErrorView.apply {
            setOnRetryListener { refresh() }
            setReplaceView(refreshView)
        }

        adapter = TeacherListAdapter().apply {
            // Once isEnd is set, load-more only shows the end footer. Otherwise it fetches the
            // presenter's current page, unless a refresh or load is already in flight. isLoading
            // is cleared only in onComplete.
            setOnLoadMoreListener({
                val listPresenter = presenter as TeacherListPresenter
                if (listPresenter.isEnd) {
                    listPresenter.view.showLoadMoreEnd()
                } else if (!listPresenter.isLoading) {
                    listPresenter.isLoading = true
                    with(listPresenter) {
                        listPresenter.api.teachers(listPresenter.grade, listPresenter.subject, listPresenter.page).subscribeResult(
                            onComplete = {
                                listPresenter.isLoading = false
                            },
                            onError = {
                                listPresenter.view.showLoadMoreError()
                            },
                            onFail = {
                                listPresenter.view.showLoadMoreError()
                            },
                            onSuccess = {
                                if (it.isNotEmpty()) {
                                    // A non-empty page is appended and page advances through
                                    // increasePage with the number of rows received. An empty page
                                    // sets isEnd, so later load-more calls stop at the first
                                    // branch without making a request.
                                    listPresenter.view.addData(it)
                                    listPresenter.increasePage(it.size)
                                } else {
                                    listPresenter.isEnd = true
                                    listPresenter.view.showLoadMoreEnd()
                                }
                            }
                        )
                    }
                }
            }, teacherRv)
        }
        teacherRv.apply {
            adapter = this@TeacherListFragment.adapter
            // One pool shared by all teacher lists
            setRecycledViewPool(SharedViewPool.recycledViewPool)
            (layoutManager as? LinearLayoutManager)?.setRecycleChildrenOnDetach(true)
        }
        // Runs only after the presenter, delegates and adapter are assigned, because refresh uses
        // all of them.
        refresh()
    }

    fun refresh() {
        (presenter as TeacherListPresenter).apply {
            // Refresh and load-more share isLoading, so a refresh is dropped while another refresh
            // or load is still marked in flight; the pull's spinner stops.
            if (isLoading) return view.finishRefresh()
            isLoading = true
            // Resetting page to 0 and clearing isEnd lets load-more work again after an earlier
            // end of list.
            this.page = 0
            isEnd = false
            view.hideDefaultView()
            view.showRefresh()
            // Load-more stays off while the first page loads. After success,
            // disableLoadMoreIfNotFullPage decides whether to allow it.
            view.enableLoadMore(false)
            api.teachers(grade, subject, page).subscribeResult(
                onComplete = {
                    view.finishRefresh()
                    isLoading = false
                },
                onError = {
                    view.showNewData(emptyList())
                    view.showFailView()
                },
                onFail = {
                    view.showNewData(emptyList())
                    view.showFailView()
                },
                onSuccess = {
                    if (it.isNotEmpty()) {
                        // A non-empty first page replaces the whole list and advances page by its
                        // size, the same way load-more does.
                        view.showNewData(it)
                        view.disableLoadMoreIfNotFullPage()
                        increasePage(it.size)
                    } else {
                        // An empty first page marks the end, shows the empty view and clears any
                        // rows left from before.
                        isEnd = true
                        view.showEmptyView()
                        view.showNewData(emptyList())
                    }
                }
            )
        }
    }

    // Does nothing beyond the superclass.
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
