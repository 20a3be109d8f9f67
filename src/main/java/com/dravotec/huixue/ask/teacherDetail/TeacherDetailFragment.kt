/*
 * Shows one teacher's profile header above a pager of three tabs: features, cases and remarks.
 * onActivityCreated reads the teacher id from the arguments and creates the presenter and the
 * pager adapter. It also links the tabs to the pager and sets up the empty/error view. onResume
 * then asks the presenter to load the detail, and the presenter calls back into showTeacherInfo,
 * hideDefaultView and showFailView. showTeacherInfo fills the header views and posts the feature
 * and case data to RxBus rather than handing it to the tab fragments directly.
 */
package com.dravotec.huixue.ask.teacherDetail

import android.os.Bundle
import android.support.design.widget.CoordinatorLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.dravotec.huixue.library.utils.rxbus.RxBus
import com.dravotec.huixue.library.extensions.onClick
import com.dravotec.huixue.library.extensions.loadImage
import com.dravotec.huixue.library.widget.emptyError.DefaultViewDelegate
import com.dravotec.huixue.R
import com.dravotec.huixue.ask.teacherDetail.case_.TeachCaseFragment
import com.dravotec.huixue.ask.teacherDetail.feature.TeachFeatureFragment
import com.dravotec.huixue.ask.teacherDetail.remark.TeachRemarkFragment
import com.dravotec.huixue.library.base.mvp.BaseFragment
import com.dravotec.huixue.library.data.channel.api.entities.respond.TeacherDetailInfo
import com.dravotec.huixue.library.utils.rxbus.event.TeachCaseEvent
import com.dravotec.huixue.library.utils.rxbus.event.TeachFeatureEvent
import com.dravotec.huixue.library.widget.emptyError.SimpleDefaultView
import com.allalix.yxdnaui.TabLayout

class TeacherDetailFragment : BaseFragment(), TeacherDetailViewContract {
    override lateinit var presenter: TeacherDetailPresenterContract
    private lateinit var teacherDetailPagerAdapter: TeacherDetailPagerAdapter
    /**
     * Holds an empty string until onActivityCreated reads the argument, and stays empty if none
     * was supplied.
     */
    private var teacherId = ""

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val backImage = requireView().findViewById<ImageView>(R.id.backImage)
        backImage.onClick {
            requireActivity().onBackPressed()
        }
        // The key matches the one written by newInstance; a missing bundle or key yields an empty
        // id, which is still passed to the loader and to the remark tab.
        teacherId = arguments?.getString(TEACHER_ID) ?: ""
        presenter = TeacherDetailPresenter(this)
        // The child fragment manager nests the tab fragments inside this fragment's lifecycle.
        teacherDetailPagerAdapter = TeacherDetailPagerAdapter(childFragmentManager)
        val viewPager = requireView().findViewById<ViewPager>(R.id.viewPager)
        viewPager.adapter = teacherDetailPagerAdapter
        // With only three pages, a limit of 3 keeps every tab fragment alive instead of tearing
        // down the ones out of view while swiping.
        viewPager.offscreenPageLimit = 3
        val tabLayout = requireView().findViewById<TabLayout>(R.id.tabLayout)
        tabLayout.setupWithViewPager(viewPager)

        val simpleDefaultView = requireView().findViewById<SimpleDefaultView>(R.id.emptyErrorView)
        val coordinatorLayout = requireView().findViewById<CoordinatorLayout>(R.id.coordinatorLayout)
        simpleDefaultView.setReplaceView(coordinatorLayout)
        // The retry handler reloads with the same teacherId that onResume uses.
        simpleDefaultView.setOnRetryListener {
            (presenter as TeacherDetailPresenter).loadTeacherDetail(teacherId)
        }
        // This is the only assignment of the lateinit delegate, so nothing may read it before
        // onActivityCreated has run.
        defaultViewDelegate = simpleDefaultView
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    /**
     * Reloads on every resume, so coming back to the screen refreshes the data; the presenter is
     * already set because onActivityCreated runs before onResume.
     */
    override fun onResume() {
        super.onResume()
        (presenter as TeacherDetailPresenter).loadTeacherDetail(teacherId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_teacher_detail, container, false)
    }


    override lateinit var defaultViewDelegate: DefaultViewDelegate

    /**
     * Called from the presenter's onNext after the default view has been hidden.
     */
    override fun showTeacherInfo(teacherInfo: TeacherDetailInfo) {
        val teacherIcon = requireView().findViewById<ImageView>(R.id.teacherIconIv)
        teacherIcon.loadImage(teacherInfo.avatar, errorRes = R.drawable.shape_circle_corner)

        val teacherNameTv = requireView().findViewById<TextView>(R.id.teacherNameTv)
        teacherNameTv.text = teacherInfo.displayName

        val ratingBar = requireView().findViewById<RatingBar>(R.id.ratingBar)
        ratingBar.rating = teacherInfo.judgementScore


        val teachCountTv = requireView().findViewById<TextView>(R.id.teachCountTv)
        // Only counts above 10 show a number, formatted by formatCount, so 25000 becomes "2.5万";
        // counts of 10 or below use the fixed teach_count0 text.
        teachCountTv.text = if (teacherInfo.sessionCount > 10) {
            String.format(requireContext().getString(R.string.teach_count), (presenter as TeacherDetailPresenter).formatCount(teacherInfo.sessionCount))
        } else requireContext().getString(R.string.teach_count0)

        val evaluateCountTv = requireView().findViewById<TextView>(R.id.evaluateCountTv)
        evaluateCountTv.text = if (teacherInfo.judgementCount > 10) {
            String.format(requireContext().getString(R.string.evaluate_count), (presenter as TeacherDetailPresenter).formatCount(teacherInfo.judgementCount))
        } else requireContext().getString(R.string.evaluate_count0)

        val teachAgeTv = requireView().findViewById<TextView>(R.id.teachAgeTv)
        // The teaching age is inserted unformatted; zero or a negative value falls back to
        // teach_age0.
        teachAgeTv.text = if (teacherInfo.teachingAge > 0) {
            String.format(requireContext().getString(R.string.teach_year), teacherInfo.teachingAge)
        } else requireContext().getString(R.string.teach_age0)


        // These views change only when the text is non-empty; otherwise their visibility and text
        // are left as they were.
        if (teacherInfo.levelText.isNotEmpty()) {
            val teacherLevelTv = requireView().findViewById<TextView>(R.id.teacherLevelTv)
            teacherLevelTv.visibility = View.VISIBLE
            teacherLevelTv.text = teacherInfo.levelText
        }
        if (teacherInfo.locale.isNotEmpty()) {
            val teacherSchoolTv = requireView().findViewById<TextView>(R.id.teacherSchoolTv)
            teacherSchoolTv.visibility = View.VISIBLE
            teacherSchoolTv.text = teacherInfo.locale
        }
        // For periods [A, B] and subjects [C] this builds "A、B  |  C"; joinTo appends its prefix
        // even for an empty list, so with no subjects the result ends in "  |  ".
        val teachRangeStr = buildString {
            //学段
            teacherInfo.periodTexts.joinTo(this, separator = "、") { it }
            //科目
            teacherInfo.subjectTexts.joinTo(this, separator = "、", prefix = "  |  ") { it }
        }

        val teachRangeTv = requireView().findViewById<TextView>(R.id.teachRangeContentTv)

        teachRangeTv.text = teachRangeStr

        // The tab fragments are not reached directly; any RxBus subscriber to these event types
        // receives the data.
        RxBus.post(TeachFeatureEvent(
                teachingAdvantage = teacherInfo.teachingAdvantage,
                awardExperience = teacherInfo.awardExperience,
                teachingExperience = teacherInfo.teachingExperience,
                teachingFeatures = teacherInfo.teachingFeatures))

        RxBus.post(TeachCaseEvent(cases = teacherInfo.teachingCases))

    }


    /**
     * It is an inner class so that it can read teacherId and requireContext; it is constructed in
     * onActivityCreated, when the context is available for the titles.
     */
    inner class TeacherDetailPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        private val titles: List<String> = ArrayList<String>().apply {
            add(requireContext().getString(R.string.teach_feature))
            add(requireContext().getString(R.string.teach_case))
            add(requireContext().getString(R.string.teach_remark))
        }

        /**
         * Positions 0 to 2 match getCount; FragmentPagerAdapter calls this only when no fragment
         * exists yet for a position.
         */
        override fun getItem(position: Int): Fragment {
            return when (position) {
                0 -> TeachFeatureFragment.newInstance()
                1 -> TeachCaseFragment.newInstance()
                2 -> TeachRemarkFragment.newInstance(teacherId)
                else -> throw IllegalArgumentException("just have 3 fragment")
            }
        }

        /**
         * The title order must match the fragment order in getItem.
         */
        override fun getPageTitle(position: Int): CharSequence {
            return titles[position]
        }

        override fun getCount(): Int = 3

    }

    companion object {
        const val TEACHER_ID = "TEACHER_ID"
        /**
         * Stores the id under TEACHER_ID, which onActivityCreated reads back.
         */
        fun newInstance(teacherId: String): TeacherDetailFragment {
            val fragment = TeacherDetailFragment()
            val bundle = Bundle()
            bundle.putString(TEACHER_ID, teacherId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
