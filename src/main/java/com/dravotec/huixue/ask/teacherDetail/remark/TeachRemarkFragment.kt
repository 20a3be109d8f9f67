/*
 * Shows students' remarks about one teacher in a list that loads more items as the user scrolls.
 * The fragment acts as TeachRemarkView for a TeachRemarkPresenter built from the teacher id in its
 * arguments. onActivityCreated creates the presenter, an empty/error page whose retry calls
 * getStudentRemarks, and a TeachRemarkAdapter whose load-more callback calls loadStudentRemarks.
 * It assigns the adapter and defaultViewDelegate properties before making the first request.
 */
package com.dravotec.huixue.ask.teacherDetail.remark

import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dravotec.huixue.library.widget.emptyError.DefaultViewDelegate
import com.dravotec.huixue.R
import com.dravotec.huixue.library.base.mvp.BaseFragment
import com.dravotec.huixue.library.data.channel.api.entities.respond.StudentJudgement
import com.dravotec.huixue.library.widget.emptyError.EmptyErrorPageBuilder
import com.chad.library.adapter.base.BaseQuickAdapter

class TeachRemarkFragment : BaseFragment(), TeachRemarkView {


    /**
     * The property is typed RemarkPresenter, but every call casts it to TeachRemarkPresenter.
     * These casts hold only because onActivityCreated assigns that class.
     */
    override lateinit var presenter: RemarkPresenter

    override lateinit var adapter: BaseQuickAdapter<StudentJudgement, *>


    override lateinit var defaultViewDelegate: DefaultViewDelegate


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // When the argument is missing, the teacher id becomes an empty string rather than
        // failing. newInstance is the method that sets the argument.
        val teacherId = arguments?.getString(TEACHER_ID) ?: ""
        presenter = TeachRemarkPresenter(this, teacherId)

        defaultViewDelegate = EmptyErrorPageBuilder(requireContext()).apply {
            title = getString(R.string.no_data)
            resId = R.drawable.empty_page
            // Retry runs the same request as the initial load.
            onTryAgainClick {
                (presenter as TeachRemarkPresenter).getStudentRemarks()
            }
        }.build()


        val remarkAdapter = TeachRemarkAdapter().apply {
            setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
                (presenter as TeachRemarkPresenter).loadStudentRemarks()
            }, view!!.findViewById(R.id.teachRemarkRv))
            // This cast assumes the object that build() returns is also a View; if it were not,
            // this would throw a ClassCastException.
            emptyView = defaultViewDelegate as View
        }
        view!!.findViewById<RecyclerView>(R.id.teachRemarkRv).apply {
            adapter = remarkAdapter
        }
        // The property is assigned after the RecyclerView has the adapter and just before the
        // first request.
        adapter = remarkAdapter
        (presenter as TeachRemarkPresenter).getStudentRemarks()
    }


    companion object {
        private const val TEACHER_ID = "TEACHER_ID"

        /**
         * Stores teacherId under TEACHER_ID in the arguments, so onActivityCreated can read it
         * back, including when the fragment is recreated from those arguments.
         */
        fun newInstance(teacherId: String): TeachRemarkFragment {
            return TeachRemarkFragment().apply {
                val bundle = Bundle()
                bundle.putString(TEACHER_ID, teacherId)
                arguments = bundle
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_teacher_remark, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
