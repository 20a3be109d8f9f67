/*
 * Shows teacher publicity items in a two-column grid with a header, load-more paging and an empty
 * or error view, while a background layer scrolls along with the list. onActivityCreated builds
 * the presenter, adapter and item decoration, then requests the first data. After that, the
 * presenter drives the list through this view. addFootView adds a button that shows the
 * presenter's held-back items at once and then removes itself.
 */
package com.dravotec.huixue.home.teacherPublicity

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.dravotec.huixue.library.extensions.onClick
import com.dravotec.huixue.library.widget.emptyError.DefaultViewDelegate

import com.dravotec.huixue.R
import com.dravotec.huixue.library.base.mvp.BaseFragment
import com.dravotec.huixue.library.data.channel.api.entities.respond.TeacherPublicityInfo
import com.dravotec.huixue.library.widget.TeacherPublicityItemDecoration
import com.dravotec.huixue.library.widget.emptyError.SimpleDefaultView
import com.chad.library.adapter.base.BaseQuickAdapter

class TeacherPublicityFragment : BaseFragment(), TeacherPublicityContract.View {

    override lateinit var  defaultViewDelegate: DefaultViewDelegate

    override lateinit var presenter: TeacherPublicityContract.Presenter

    override lateinit var adapter: BaseQuickAdapter<TeacherPublicityInfo, *>

    private lateinit var  itemDecoration : TeacherPublicityItemDecoration

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_teacher_publicity, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        presenter = TeacherPublicityPresenter(this)

        // The recycler view is handed over as the view this empty/error view replaces, and retry
        // reruns refreshInfo.
        val emptyErrorView = requireView().findViewById<SimpleDefaultView>(R.id.emptyErrorView)
        emptyErrorView.setOnRetryListener {
            presenter.refreshInfo()
        }
        emptyErrorView.setReplaceView(requireView().findViewById<RecyclerView>(R.id.teacherPublicityRv))
        defaultViewDelegate = emptyErrorView

        adapter = TeacherPublicityAdapter()

        adapter.setOnLoadMoreListener(object :BaseQuickAdapter.RequestLoadMoreListener{
            override fun onLoadMoreRequested() {
                presenter.loadMore()
            }
        },requireView().findViewById<RecyclerView>(R.id.teacherPublicityRv))

        // Built after the adapter exists, since it takes the adapter. addFootView later switches
        // its showFifthItem flag.
        itemDecoration = TeacherPublicityItemDecoration(requireContext(), adapter)

        //添加头部
        val headerView = LayoutInflater.from(requireContext()).inflate(R.layout.teacher_publicity_header, null)
        adapter.addHeaderView(headerView)
        adapter.setHeaderViewAsFlow(false)

        requireView().findViewById<RecyclerView>(R.id.teacherPublicityRv).apply {
            layoutManager = GridLayoutManager(requireContext(),2)
            // The label is needed because inside apply a bare adapter would mean the
            // RecyclerView's own property.
            adapter = this@TeacherPublicityFragment.adapter
            addItemDecoration(itemDecoration)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Each vertical scroll delta is applied to the background, so it moves in step
                    // with the list.
                    requireView().findViewById<FrameLayout>(R.id.teacherPublicityBg).scrollBy(0,dy)
                }
            })
        }

        // Called last, once the adapter, listeners and decoration are in place to receive the
        // data.
        presenter.refreshInfo()
    }

    override fun onDestroyView() {
        // requireView throws once the view is gone, so the listeners are cleared before super
        // tears it down.
        requireView().findViewById<RecyclerView>(R.id.teacherPublicityRv).clearOnScrollListeners()
        super.onDestroyView()
    }

    override fun addFootView() {
        val footerView = LayoutInflater
                .from(requireContext()).inflate(R.layout.teacher_publicity_footer, null)
        val btnFooter = footerView.findViewById<View>(R.id.btnFooter)
        btnFooter.onClick {
            (presenter as TeacherPublicityPresenter).apply {
                view.showNewData(tempData)
                updateLoadState(tempData.size)
                hasReachedEnd = false
                itemDecoration.showFifthItem = true
                adapter.removeAllFooterView()
            }
        }
        adapter.addFooterView(footerView)
        adapter.setFooterViewAsFlow(false)
    }

    companion object {
        fun newInstance(): TeacherPublicityFragment = TeacherPublicityFragment()
    }
}
