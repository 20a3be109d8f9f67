/*
 * Shows a teacher's teaching cases as a list that is filled only by TeachCaseEvent posts on RxBus;
 * it loads nothing itself. onActivityCreated runs after onCreateView has inflated
 * fragment_teacher_case, binds a TeachCaseAdapter to the teachCaseRv list, gives it a no-data
 * page, and then starts listening.
 */
package com.dravotec.huixue.ask.teacherDetail.case_

import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dravotec.huixue.library.common.rx.bindLifecycle
import com.dravotec.huixue.library.utils.rxbus.RxBus
import com.dravotec.huixue.R
import com.dravotec.huixue.library.base.mvp.BaseFragment
import com.dravotec.huixue.library.utils.rxbus.event.TeachCaseEvent
import com.dravotec.huixue.library.widget.page.HxPage1A
import com.dravotec.huixue.library.common.rx.subscribeBy

class TeachCaseFragment : BaseFragment() {


    /**
     * Assigned in onActivityCreated before the RxBus subscription starts, because the event
     * handler reads it and an unassigned lateinit would throw.
     */
    private lateinit var adapter: TeachCaseAdapter


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val teachCaseAdapter = TeachCaseAdapter().apply {
            // The view!! calls rely on onCreateView having already returned the inflated layout,
            // which is true by the time onActivityCreated runs.
            bindToRecyclerView(view!!.findViewById(R.id.teachCaseRv))
        }
        view!!.findViewById<RecyclerView>(R.id.teachCaseRv).apply {
            adapter = teachCaseAdapter
        }
        val emptyPage = HxPage1A(requireContext()).apply {
            setContent(getString(R.string.no_data))
            setHeadImageResource(R.drawable.empty_page)
        }
        // Set as the adapter's empty view, so the no-data text and image belong to the list itself
        // rather than to a separate layout.
        teachCaseAdapter.emptyView = emptyPage
        adapter = teachCaseAdapter

        // Each event replaces the whole list. The subscription ends when the fragment's view is
        // destroyed.
        RxBus.ofType(TeachCaseEvent::class.java)
                .subscribeBy(onNext = {
                    adapter.setNewData(it.cases)
                })
                .bindLifecycle(viewLifecycleOwner)
    }

    companion object {

        fun newInstance(): TeachCaseFragment {
            return TeachCaseFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_teacher_case, container, false)
    }

    /**
     * Only calls super; the event subscription is ended through bindLifecycle, not here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
