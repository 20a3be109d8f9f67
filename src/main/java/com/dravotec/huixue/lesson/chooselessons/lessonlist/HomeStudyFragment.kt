/*
 * Shows one tab's course list, or a search result list, backed by HomeStudyPresenter.
 * onActivityCreated reads the tab code and keyword from the arguments, then builds the presenter,
 * the empty/error page and the adapter, wires paging and RxBus refresh events, and finally starts
 * the first refresh. The presenter's view callbacks go through ListStateHelper, and the empty and
 * fail states are also mirrored into the adapter's flags so its empty view shows the matching
 * page. isFromSearch and the item-click callback live in the companion object, so they are shared
 * by all instances and reflect whichever factory ran last.
 */
package com.dravotec.huixue.lesson.chooselessons.lessonlist

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dravotec.huixue.library.base.mvp.ListStateHelper
import com.dravotec.huixue.R
import com.dravotec.huixue.library.data.channel.cache.HomeCache
import com.dravotec.huixue.library.router.Navigator
import com.dravotec.huixue.library.data.kodein.AppKodein
import com.dravotec.huixue.library.utils.rxbus.RxBus
import com.dravotec.huixue.library.widget.emptyError.PageStateView
import com.dravotec.huixue.lesson.course.HomeCourseDetailActivity
import com.dravotec.huixue.library.base.mvp.BaseFragment
import com.dravotec.huixue.library.data.channel.api.entities.respond.CourseListInfo
import com.dravotec.huixue.library.utils.rxbus.event.HomeFinishRefreshEvent
import com.dravotec.huixue.library.utils.rxbus.event.HomeRefreshEvent
import com.dravotec.huixue.library.widget.emptyError.EmptyErrorPageBuilder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.github.salomonbrys.kodein.instance
import com.dravotec.huixue.library.common.rx.subscribeNext
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.fragment_home_study.*

class HomeStudyFragment : BaseFragment(), HomeStudyView {

    // Stays -1 until onActivityCreated reads it from the arguments.
    private var tabCode: Int = -1
    private var searchKeyword: String? = null

    override fun enableLoadMore(enable: Boolean) = ListStateHelper.enableLoadMore(this, enable)

    // Each of the three state methods sets both adapter flags, so at most one of them is ever
    // true.
    override fun showEmptyView() {
        ListStateHelper.showEmptyView(this)
        (adapter as? HomeStudyAdapter)?.let {
            it.setEmptyState(true)
            it.setFailState(false)
        }
    }

    override fun hideDefaultView() {
        ListStateHelper.hideDefaultView(this)
        (adapter as? HomeStudyAdapter)?.let {
            it.setEmptyState(false)
            it.setFailState(false)
        }
    }

    override fun showFailView() {
        ListStateHelper.showFailView(this)
        (adapter as? HomeStudyAdapter)?.let {
            it.setEmptyState(false)
            it.setFailState(true)
        }
    }

    override fun showLoadMoreComplete() = ListStateHelper.showLoadMoreComplete(this)

    override fun showLoadMoreEnd() = ListStateHelper.showLoadMoreEnd(this)

    override fun showLoadMoreError() = ListStateHelper.showLoadMoreError(this)

    override fun disableLoadMoreIfNotFullPage() = ListStateHelper.disableLoadMoreIfNotFullPage(this)

    override fun showNewData(data: List<CourseListInfo>) = ListStateHelper.showNewData(this, data)

    override fun addData(data: List<CourseListInfo>) = ListStateHelper.addData(this, data)

    // The tab code goes with the event so listeners can tell which tab finished refreshing.
    override fun finishRefresh() {
        RxBus.post(HomeFinishRefreshEvent(tabCode))
    }

    override lateinit var adapter: BaseQuickAdapter<CourseListInfo, *>

    override lateinit var defaultViewDelegate: PageStateView

    private val navigator = AppKodein.kodein.instance<Navigator>()

    override lateinit var presenter: HomePresenter

    //订阅，主要是接收一些事件
    private val rxBusCompositeDisposable by lazy {
        CompositeDisposable()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        arguments?.also {
            tabCode = it.getInt(HOME_LIVE_TAB_CODE)
            // Defaults to "" when no keyword was passed, which later selects a refresh by tab
            // code.
            searchKeyword = it.getString(HOME_LIVE_SEARCH_CODE, "")
        }
        // isFromSearch is the companion flag, so it reflects the most recent factory call rather
        // than this instance's own arguments.
        tv_title_for_search.visibility = if (isFromSearch) View.VISIBLE else View.GONE
        presenter = HomeStudyPresenter(this, tabCode)
        defaultViewDelegate = with(EmptyErrorPageBuilder) {
            EmptyErrorPageBuilder(requireContext()).apply {
                setEmptyHint(EMPTY_HINT)
                setEmptyImg(R.drawable.study_img_empty)
                // Tapping the empty or error page retries by tab code and never uses the keyword.
                setClickListener {
                    (presenter as HomeStudyPresenter).refresh(tabCode, null)
                }
            }.build()
        }
        // When navigator.isLA() is true, the detail activity opens directly; otherwise the id goes
        // to the callback stored by newInstanceWithCallback, which stays a no-op if that factory
        // never ran.
        adapter = HomeStudyAdapter(context()
                , { courseId ->
            if (navigator.isLA()) {
                HomeCourseDetailActivity.start(requireContext(), courseId)
            } else {
                getOnItemClick()(courseId)
            }
        })
        // The page built by EmptyErrorPageBuilder must be a View, or this cast throws.
        adapter.emptyView = defaultViewDelegate as View
        adapter.setOnLoadMoreListener({
            with(presenter as HomeStudyPresenter) {
                // Once the presenter reports the end, paging shows the end footer; otherwise a new
                // page is requested only when no load is running, which prevents overlapping
                // requests.
                if (isEnd) {
                    view.showLoadMoreEnd()
                } else if (!isLoadingData) {
                    loadCourses()
                }
            }
        }, homeStudyRv)
        homeStudyRv.also {
            it.adapter = adapter
            //分享缓存池
            it.setRecycledViewPool(HomeCache.sharedRecycledViewPool())
            (it.layoutManager as? LinearLayoutManager)?.recycleChildrenOnDetach = true
        }

        //首页刷新事件：强制刷新或当前标签时重新加载
        ListStateHelper.addTo(RxBus.toObservable(HomeRefreshEvent::class.java).subscribeNext {
            if (it.forceRefresh || it.tabCode == tabCode) {
                // Anything held in compositeDisposable() is disposed before reloading, so pending
                // results cannot arrive after the new refresh starts.
                compositeDisposable().clear()
                // a search list keeps its keyword
                if (searchKeyword.isNullOrEmpty()) (presenter as HomeStudyPresenter).refresh(tabCode, null)
                else (presenter as HomeStudyPresenter).refresh(null, searchKeyword)
            }
        }, rxBusCompositeDisposable)

        // The first load uses the keyword when the companion flag marks a search, and the tab code
        // otherwise.
        if (isFromSearch) {
            (presenter as HomeStudyPresenter).refresh(null, searchKeyword)
        } else {
            (presenter as HomeStudyPresenter).refresh(tabCode, null)
        }
    }

    override fun onDestroyView() {
        // The bus subscription is dropped here because onActivityCreated subscribes again each
        // time the view is recreated.
        rxBusCompositeDisposable.clear()
        super.onDestroyView()
    }

    // The keyword is not stored in searchKeyword, so later refresh events still use the keyword
    // from the arguments.
    fun refreshFromSearch(str: String) {
        (presenter as HomeStudyPresenter).refresh(null, str)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_home_study, container, false)
    }

    companion object {
        const val HOME_LIVE_TAB_CODE = "HOME_LIVE_TAB_CODE"
        const val HOME_LIVE_SEARCH_CODE = "HOME_LIVE_SEARCH_CODE"
        const val EMPTY_HINT = "暂时没有课程哦~"
        /**
         * A single value shared by every instance; each factory overwrites it.
         */
        var isFromSearch: Boolean = false
        private var toLessonDetailView: (String) -> Unit = {}
        fun getOnItemClick() = toLessonDetailView
        /**
         * Replaces the shared callback for all instances and clears the search flag;
         * newInstanceWithSearch leaves the callback as it was.
         */
        fun newInstanceWithCallback(tabCode: Int, function: (String) -> Unit) = HomeStudyFragment().apply {
            toLessonDetailView = function
            arguments = Bundle().also {
                it.putInt(HOME_LIVE_TAB_CODE, tabCode)
            }
            isFromSearch = false
        }

        fun newInstanceWithSearch(tabCode: Int, text: String) = HomeStudyFragment().apply {
            arguments = Bundle().also {
                it.putInt(HOME_LIVE_TAB_CODE, tabCode)
                it.putString(HOME_LIVE_SEARCH_CODE, text)
            }
            isFromSearch = true
        }
    }
}
