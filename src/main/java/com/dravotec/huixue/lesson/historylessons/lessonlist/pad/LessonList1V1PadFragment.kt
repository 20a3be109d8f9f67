/*
 * Shows the lesson history for one subject as a four-column grid and lets the user open a lesson's
 * playback detail. onActivityCreated reads the subject name that newInstance stored, builds the
 * presenter, the empty view and the adapter, subscribes to refresh events, then asks for the first
 * page. Scrolling to the end asks the presenter for the next page. The presenter calls
 * finishRefresh when a refresh ends, and that posts SearchLessonFinishEvent.
 */
package com.dravotec.huixue.lesson.historylessons.lessonlist.pad

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v7.widget.StaggeredGridLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dravotec.huixue.R
import com.dravotec.huixue.library.utils.rxbus.RxBus
import com.dravotec.huixue.library.utils.rxbus.event.ToXuankeEvent
import com.dravotec.huixue.library.widget.emptyError.DefaultViewDelegate
import com.dravotec.huixue.lesson.playback.pad.PadPlaybackDetailActivity
import com.dravotec.huixue.library.base.mvp.BaseFragment
import com.dravotec.huixue.library.data.channel.api.entities.respond.Lesson
import com.dravotec.huixue.library.data.channel.api.entities.respond.ReplayParams
import com.dravotec.huixue.library.utils.rxbus.event.SearchLessonFinishEvent
import com.dravotec.huixue.library.utils.rxbus.event.SearchLessonRefreshEvent
import com.dravotec.huixue.library.widget.emptyError.EmptyErrorPageBuilder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dravotec.huixue.library.common.rx.subscribeBy
import com.allalix.button.YxButton
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.fragment_study_record_list.*
import org.jetbrains.anko.startActivity

/**
 * Acts as the LessonListView for LessonList1V1PadPresenter, which pushes data and load-more states
 * back through the inherited view methods.
 */
class LessonList1V1PadFragment : BaseFragment(), LessonListView {

    /**
     * It is cast to View when set as the adapter's empty view, so the builder's result must be a
     * View.
     */
    override lateinit var defaultViewDelegate: DefaultViewDelegate
    /**
     * Stays null when there are no arguments; a null or empty name both mean all subjects for the
     * first load.
     */
    private var lessonName: String? = null
    override lateinit var presenter: LessonListPresenter
    override lateinit var adapter: BaseQuickAdapter<Lesson, *>
    val data = ArrayList<Lesson>()
    /**
     * Kept apart from compositeDisposable() so that clearing that one in the refresh handler does
     * not cancel this event subscription.
     */
    private val rxBusCompositeDisposable by lazy { CompositeDisposable() }

    /**
     * Does nothing unless the parent fragment is a BaseFragment.
     */
    override fun gotoCoursePlayBack(params: ReplayParams) {
        (parentFragment as? BaseFragment)?.gotoCoursePlayBack(params)
    }

    @SuppressLint("InflateParams")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The key must match the one written in newInstance.
        arguments?.let { lessonName = it.getString("STUDY_RECORD_SUBJECT_NAME_PAD") }
        // Must be set before the load-more listener or the refresh event can fire, since both call
        // it.
        presenter =
            LessonList1V1PadPresenter(
                this
            )

        defaultViewDelegate = EmptyErrorPageBuilder.create(requireContext())
            .setEmptyView(LayoutInflater.from(requireContext()).inflate(R.layout.view_empty_historylesson, null, false).apply {
                findViewById<YxButton>(R.id.tv_toXuanke).setOnClickListener {

                    // 直接去选课中心
                    RxBus.post(ToXuankeEvent())
                }
            })
            .build()

        recordRv.apply {
            // Four columns, each filled top to bottom, with lessons placed in whichever column is
            // shortest.
            layoutManager = StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL)
            val adapter =
                LessonList1V1PadAdapter(this@LessonList1V1PadFragment.context())
            adapter.emptyView = defaultViewDelegate as View
            // The presenter drops this call while a request is in flight or after the last page
            // has arrived.
            adapter.setOnLoadMoreListener({
                presenter.loadHistoryLesson()
            }, recordRv)
            recordRv.adapter = adapter
            // Passes the tapped lesson from adapter.data along with courseType 1002 to the
            // playback detail screen.
            adapter.onItemChildClickListener = object : BaseQuickAdapter.OnItemChildClickListener {
                override fun onItemChildClick(
                    quickAdapter: BaseQuickAdapter<*, *>?,
                    view: View?,
                    position: Int
                ) {
                    requireActivity().startActivity<PadPlaybackDetailActivity>(
                        "courseType" to 1002,
                        "courseItem" to adapter.data[position]
                    )
                }
            }

            // Publishes the fully configured adapter through the view interface property, which
            // the presenter's view calls use.
            this@LessonList1V1PadFragment.adapter = adapter
        }

        rxBusCompositeDisposable.add(RxBus.listen(SearchLessonRefreshEvent::class.java)
            .subscribeBy {
                // Reacts only to events with tabCode 1002 that name this fragment's subject, or
                // that give null as the subject, which reaches every such fragment.
                if (it.tabCode == 1002) {
                    if (it.subject == lessonName || it.subject == null) {
                        compositeDisposable().clear()
                        presenter.refreshHistoryLesson(lessonName)
                    }
                }
            })
        // For example, an empty name "" is sent to the presenter as null, the same as a missing
        // one.
        val isAllSubject = lessonName == null || lessonName!!.isEmpty()
        if (!isAllSubject) {
            presenter.refreshHistoryLesson(lessonName)
        } else {
            presenter.refreshHistoryLesson(null)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout must contain recordRv, which is reached through the synthetic import.
        return inflater.inflate(R.layout.fragment_study_record_list, container, false)
    }

    override fun onDestroyView() {
        // Stops the refresh subscription before the view goes away, so the handler no longer runs
        // against a destroyed view.
        rxBusCompositeDisposable.clear()
        super.onDestroyView()
    }

    override fun finishRefresh() {
        // The presenter calls this when a refresh ends, whether it returned data, returned nothing
        // or failed.
        RxBus.post(SearchLessonFinishEvent())
    }

    companion object {
        /**
         * Because the name cannot be null here, passing an empty string is how a caller gets the
         * all-subjects list.
         */
        fun newInstance(lessonName: String): LessonList1V1PadFragment {
            val fragment =
                LessonList1V1PadFragment()
            val bundle = Bundle()
            bundle.putString("STUDY_RECORD_SUBJECT_NAME_PAD", lessonName)
            fragment.arguments = bundle
            return fragment
        }
    }

}
