/*
 * Shows courses in a four-column staggered grid on a tablet screen, loading them through
 * LessonListClassPadPresenter and reloading when an RxBus SearchLessonRefreshEvent matches this
 * fragment. onActivityCreated runs everything in order: it reads the subject from the arguments,
 * installs the presenter, builds the empty/error view, wires the adapter, subscribes to refresh
 * events and then starts the first load. The presenter calls back into setNewData, finishRefresh
 * and the empty or fail views. Tapping a child view of an item opens PadPlaybackDetailActivity for
 * that item.
 */
package com.dravotec.huixue.lesson.historylessons.lessonlist.pad

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v7.widget.StaggeredGridLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dravotec.huixue.lesson.R
import app.course.list.CourseListPresenter
import app.course.list.CourseListView
import com.dravotec.huixue.lesson.playback.pad.PadPlaybackDetailActivity
import com.dravotec.huixue.library.base.mvp.BaseFragment
import com.dravotec.huixue.library.data.channel.api.entities.respond.CourseItem
import com.dravotec.huixue.library.data.channel.api.entities.respond.ReplayParams
import com.dravotec.huixue.library.utils.rxbus.RxBus
import com.dravotec.huixue.library.utils.rxbus.event.SearchLessonFinishEvent
import com.dravotec.huixue.library.utils.rxbus.event.SearchLessonRefreshEvent
import com.dravotec.huixue.library.utils.rxbus.event.ToXuankeEvent
import com.dravotec.huixue.library.widget.emptyError.EmptyErrorPageBuilder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dravotec.huixue.library.common.rx.subscribeOnUi
import com.allalix.button.YxButton
import com.dravotec.huixue.library.widget.emptyError.DefaultViewDelegate
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import kotlinx.android.synthetic.main.fragment_study_record_list.*
import org.jetbrains.anko.find
import org.jetbrains.anko.startActivity

class LessonListClassPadFragment : BaseFragment(), CourseListView {

    companion object {

        /**
         * The name is stored in the arguments under the same key that onActivityCreated reads, so
         * it is restored when the framework re-creates the fragment.
         */
        fun newInstance(lessonName: String): LessonListClassPadFragment {
            val fragment = LessonListClassPadFragment()
            val bundle = Bundle()
            bundle.putString("STUDY_RECORD_SUBJECT_NAME_PAD", lessonName)
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var presenter: CourseListPresenter
    private lateinit var adapter: BaseQuickAdapter<CourseItem, *>
    private lateinit var defaultViewDelegate: DefaultViewDelegate
    /**
     * Holds only the RxBus subscriptions. It is kept apart from the base class's
     * compositeDisposable(), which the refresh handler clears, so a reload does not drop the
     * refresh subscription itself.
     */
    private val rxBusCompositeDisposable: CompositeDisposable by lazy {
        CompositeDisposable()
    }
    private var lessonName: String? = null
    /**
     * Starts as an empty list, so getData returns an empty list rather than failing before the
     * first load.
     */
    private var courseList: List<CourseItem> = ArrayList()

    /**
     * Playback is handed to the parent only when the parent is a BaseFragment. With any other
     * parent, or none, the request is silently ignored.
     */
    override fun gotoCoursePlayBack(params: ReplayParams) {
        when (parentFragment) {
            is BaseFragment -> {
                (parentFragment as BaseFragment).gotoCoursePlayBack(params)
            }
        }
    }

    @SuppressLint("InflateParams")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        arguments?.let {
            lessonName = it.getString("STUDY_RECORD_SUBJECT_NAME_PAD")
        }

        // This must run before the refresh subscription and the initial load, because both cast
        // presenter to LessonListClassPadPresenter and a lateinit read before assignment would
        // throw.
        setPresenter(LessonListClassPadPresenter(this))
        // 添加视图
        val builder = EmptyErrorPageBuilder(this.requireContext())
        val inflater = LayoutInflater.from(this.requireContext())
        val emptyView = inflater.inflate(R.layout.view_empty_historylesson, null, false)
        emptyView.find<YxButton>(R.id.tv_toXuanke).setOnClickListener(ToXuankeClickListener)
        builder.setEmptyView(emptyView)

        // This has to be set before the adapter block below, which reads defaultViewDelegate and
        // casts it to View for the empty view.
        setDefaultViewDelegate(builder.build())

        with(recordRv) {
            layoutManager = StaggeredGridLayoutManager(
                4,
                StaggeredGridLayoutManager.VERTICAL
            )
            adapter = LessonListClassPadAdapter(this@LessonListClassPadFragment.context()).apply {
                setEmptyView(defaultViewDelegate as View)
                // Inside with(recordRv), a bare adapter would mean the RecyclerView's own adapter,
                // so the qualified this is needed to fill the fragment's field.
                this@LessonListClassPadFragment.adapter = this
                setOnItemChildClickListener(ItemChildClickListener(this, this@LessonListClassPadFragment))
            }
        }

        /*
        刷新
         */
        RxBus.toFlowable(SearchLessonRefreshEvent::class.java).subscribeOnUi {
            // 是当前tab的刷新
            if (it.tabCode == 1003 && (it.subject == lessonName || it.subject == null)) {
                // Only events for tab 1003 reload the list, and only when they carry this
                // fragment's subject or no subject at all. The base fragment's disposables are
                // cleared first, and then the list reloads with the raw lessonName.
                compositeDisposable().clear()
                (presenter as LessonListClassPadPresenter).loadCourseList(lessonName)
            }
        }.addTo(rxBusCompositeDisposable)

        // A null name and an empty name both load with a null subject, which filterBySubject
        // treats like "全部", so every subject is shown.
        val isAllLesson = lessonName.isNullOrEmpty()
        val presenter = presenter as LessonListClassPadPresenter
        if (isAllLesson) {
            presenter.loadCourseList(null)
        } else {
            presenter.loadCourseList(lessonName)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_study_record_list, container, false)
    }

    override fun onDestroyView() {
        // The subscriptions are cleared before super so that a destroyed view no longer reacts to
        // refresh events.
        rxBusCompositeDisposable.clear()
        super.onDestroyView()
    }

    override fun setNewData(list: List<CourseItem>) {

        // This keeps courseList in step with what the adapter shows.
        this.courseList = list
        adapter.setNewData(list)
    }

    override fun setPresenter(presenter: CourseListPresenter) {
        this.presenter = presenter
    }

    override fun finishRefresh() {
        // The presenter calls this from onFinally, so the event is posted after both successful
        // and failed loads.
        RxBus.post(SearchLessonFinishEvent())
    }

    class ItemChildClickListener(
        private val adapter: LessonListClassPadAdapter,
        private val fragment: LessonListClassPadFragment
    ) : BaseQuickAdapter.OnItemChildClickListener {
        override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
            // The data comes from the adapter captured at construction, and the callback's adapter
            // argument is ignored. The position indexes straight into that list, and courseType
            // 1003 matches the refresh tab code.
            fragment.requireActivity().startActivity<PadPlaybackDetailActivity>(
                "courseType" to 1003,
                "courseItem" to this.adapter.data[position]
            )
        }
    }

    /**
     * This is a stateless singleton, so every fragment instance shares the same listener.
     */
    object ToXuankeClickListener : View.OnClickListener {
        override fun onClick(view: View?) {
            RxBus.post(ToXuankeEvent())
        }
    }

    fun getAdapter(): BaseQuickAdapter<CourseItem, *> {
        return this.adapter
    }

    fun getData(): List<CourseItem> {
        return this.courseList
    }

    fun getPresenter(): CourseListPresenter {
        return this.presenter
    }

    /**
     * Unlike setNewData, this replaces courseList without touching the adapter, so the grid does
     * not change.
     */
    fun setData(list: List<CourseItem>) {
        this.courseList = list
    }

    fun setAdapter(adapter: BaseQuickAdapter<CourseItem, *>) {
        this.adapter = adapter
    }

    fun setDefaultViewDelegate(delegate: DefaultViewDelegate) {
        this.defaultViewDelegate = delegate
    }

    override fun getDefaultViewDelegate(): DefaultViewDelegate {
        return this.defaultViewDelegate
    }
}
