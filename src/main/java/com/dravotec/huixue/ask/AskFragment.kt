/*
 * Shows question-answer teachers grouped by study phase, one tab per subject. The presenter sends
 * a list of GradeConfig to showGrade, which picks the saved phase or falls back to the first one.
 * applyGradeConfig then stores that phase and rebuilds the pager with one TeacherListFragment per
 * subject. A GradePopup, created once on the first showGrade call, lets the user switch phase
 * through the same applyGradeConfig path. The header checkbox must be bound in onActivityCreated
 * before showGrade runs.
 */
package com.dravotec.huixue.ask

import android.os.Bundle
import android.os.Parcelable
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import com.dravotec.huixue.R
import com.dravotec.huixue.ask.teacherList.TeacherListFragment
import com.dravotec.huixue.library.base.mvp.BaseFragment
import com.dravotec.huixue.library.data.channel.api.entities.respond.GradeConfig
import com.github.salomonbrys.kodein.instance
import com.dravotec.huixue.library.extensions.safeDismiss
import com.dravotec.huixue.library.base.mvp.Presenter
import com.dravotec.huixue.ask.widget.SharedViewPool
import com.dravotec.huixue.library.data.channel.cache.SpSource
import com.dravotec.huixue.library.data.kodein.AppKodein
import kotlinx.android.synthetic.main.fragment_ask.*

/**
 * 答疑
 */
class AskFragment : BaseFragment(), AskView {

    /**
     * 选择年级弹窗
     */
    private var selectionPop: GradePopup? = null

    /**
     * 对应年级按钮
     */
    private lateinit var askSelectionTv: CheckBox

    // Assigned in onActivityCreated; being lateinit, any read before that throws.
    override lateinit var presenter: Presenter

    private var pagerAdapter: GradePagerAdapter? = null

    // Preference store that keeps the last chosen phase under the ask_curr_grade key across
    // launches.
    private val cache: SpSource = AppKodein.kodein.instance()

    // The phase is written first, so the next showGrade, even after a restart, reopens it. A new
    // adapter is made each time so the tab count matches the new subject list.
    private fun applyGradeConfig(config: GradeConfig) {
        cache.yxSp.putInt("ask_curr_grade", config.studyPhase)

        askSelectionTv.text = config.studyPhaseText
        pagerAdapter = GradePagerAdapter(childFragmentManager, config)
        viewPager.adapter = pagerAdapter
        tabLayout.setupWithViewPager(viewPager)
    }

    /**
     * GradeConfig 对应的 Fragment 集合
     */
    inner class GradePagerAdapter(fm: FragmentManager, val gradeConfig: GradeConfig) : FragmentStatePagerAdapter(fm) {
        /**
         * Ignoring the saved state keeps the pager from bringing back fragments of an earlier
         * phase, so each page is built fresh through getItem.
         */
        override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
            //do nothing
        }

        override fun getCount(): Int = gradeConfig.subjects.size

        override fun getItem(position: Int): Fragment =
            TeacherListFragment.newInstance(gradeConfig.studyPhase, gradeConfig.subjects[position])

        override fun getPageTitle(position: Int): CharSequence? = gradeConfig.subjects[position].text
    }

    companion object {
        fun newInstance(): AskFragment {
            return AskFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_ask, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared when the fragment itself is destroyed, not on each view teardown.
        SharedViewPool.instance = null
    }

    override fun showGrade(list: List<GradeConfig>) {
        //初始化选择弹窗
        if (selectionPop == null) {
            // Only the first call builds the popup; later calls keep the list it was first given,
            // and its selection callback goes through applyGradeConfig.
            askSelectionTv.visibility = View.VISIBLE

            with(GradePopup(this.requireContext(), list) {
                applyGradeConfig(it)
            }) {
                setOnDismissListener(PopupDismissListener(this@AskFragment))
                selectionPop = this
            }
        }

        val grade = cache.yxSp.getInt("ask_curr_grade", -1)
        //找到当前年级
        var gradeConfig = list.find { it.studyPhase == grade }
        // Example: on first run nothing is stored, so grade is -1, no config matches and list[0]
        // is used; an empty list would throw here.
        if (null == gradeConfig) {
            gradeConfig = list[0]
        }
        applyGradeConfig(gradeConfig)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        presenter = AskPresenter(this)

        askSelectionTv = centerCB
        askSelectionTv.setOnClickListener {
            selectionPop?.show(titleBgView, askSelectionTv.text.toString())
        }

        //移除之前添加的 Fragment
        childFragmentManager.fragments.forEach {
            // Removes child fragments left from an earlier view, such as after recreation, so the
            // new adapter starts empty. commitNow applies each removal before the grade list
            // loads.
            childFragmentManager.beginTransaction().remove(it).commitNowAllowingStateLoss()
        }

        (presenter as AskPresenter).getGradeConfigs()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Closes the popup when the screen is left so it does not stay over another page.
        selectionPop?.safeDismiss()
    }
}
