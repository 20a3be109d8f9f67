/*
 * Shows the remaining lessons in a swipe-refreshable list, following an MVP split.
 * onActivityCreated creates the refresh delegate, a RemainLessonsPresenter for goodType, and the
 * adapter with its click listener, then starts the first load. The presenter pushes results back
 * through updateData. Subclasses override goodType to narrow the list. Tapping a row opens
 * LessonHostActivity, and the empty page's button routes to the main activity.
 */
package com.dravotec.huixue.lesson.remain

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dravotec.huixue.R
import com.dravotec.huixue.library.delegate.refresh.RefreshDelegate
import com.dravotec.huixue.library.delegate.refresh.SwipeRefreshDelegate
import com.dravotec.huixue.lesson.host.LessonHostActivity
import com.dravotec.huixue.library.base.mvp.BaseFragment
import com.dravotec.huixue.library.data.channel.api.entities.respond.CourseItem
import com.dravotec.huixue.library.widget.page.HxPage1A1
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import kotlinx.android.synthetic.main.fragment_remain_lessons.*
import org.jetbrains.anko.startActivity

open class RemainLessonsFragment: BaseFragment(), LessonsView {

    /** The courses' goodType this list shows; -1 for all. */
    open val goodType = -1

    /**
     * Assigned in onActivityCreated, so it must not be read before that runs.
     */
    override lateinit var refreshDelegate: RefreshDelegate

    private lateinit var adapter: RemainLessonsAdapter

    /**
     * Setup happens here, after the view exists, because refreshLayout and recyclerView are
     * synthetic references into the inflated layout. The delegate and presenter are assigned
     * before the first refresh call.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        refreshDelegate = SwipeRefreshDelegate(refreshLayout)
        // goodType is read here, so an overriding subclass's value is what the presenter filters
        // by.
        presenter = RemainLessonsPresenter(this, goodType)
        // Starts empty; rows only arrive later through updateData.
        adapter = RemainLessonsAdapter(emptyList())
        adapter.onItemClickListener = LessonItemClickListener(adapter, this)
        adapter.bindToRecyclerView(recyclerView)

        // Pull-to-refresh reruns the same load as the initial call.
        refreshLayout.setOnRefreshListener {
            (presenter as RemainLessonsPresenter).refresh()
        }
        (presenter as RemainLessonsPresenter).refresh()
    }

    override lateinit var presenter: LessonsPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_remain_lessons, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun updateData(data: List<CourseItem>) {
        // The empty view is attached only on the first update, while emptyViewCount is still 0.
        // The lazy page is first detached from any earlier parent, since a view can have only one.
        if (adapter.emptyViewCount == 0) {
            (defaultEmpty.parent as? ViewGroup)?.removeView(defaultEmpty)
            adapter.emptyView = defaultEmpty
        }
        adapter.setNewData(data)
        // Without this call, a short list could trigger the adapter's load-more.
        adapter.disableLoadMoreIfNotFullPage()
    }

    /**
     * Built once per fragment instance on first use. requireContext throws if the fragment is not
     * attached at that point.
     */
    private val defaultEmpty: View by lazy {
        HxPage1A1(requireContext()).apply {
            setHeadImageResource(R.drawable.progress_img_gh)
            setContent("暂无课程信息哦~")
            setButtonText("")
            button.setOnClickListener(HomeNavigationClickListener())
        }
    }

    private class HomeNavigationClickListener: View.OnClickListener {

        override fun onClick(v: View?) {
            // Opens the main activity route with MAIN_ACTIVITY_JUMP_TAB_PARAM set to 0.
            ARouter.getInstance()
                .build("/hx_main/mainActivity")
                .withInt("MAIN_ACTIVITY_JUMP_TAB_PARAM", 0)
                .navigation()
        }
    }

    class LessonItemClickListener(private val lessonAdapter: RemainLessonsAdapter, private val fragment: RemainLessonsFragment): BaseQuickAdapter.OnItemClickListener {

        override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
            // position indexes the adapter's current data. The whole item goes in as lesson_info
            // and its id as lesson_id.
            fragment.requireActivity().startActivity<LessonHostActivity>("lesson_info" to lessonAdapter.data[position], "lesson_id" to lessonAdapter.data[position].id)
        }

    }
}
