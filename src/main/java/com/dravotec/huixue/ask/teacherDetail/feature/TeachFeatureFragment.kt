/*
 * Fills a teacher's feature page from TeachFeatureEvent posts on RxBus; it loads nothing itself.
 * After onCreateView inflates fragment_teacher_characteristic, onActivityCreated subscribes, and
 * each event writes the teaching advantage, award, experience and feature-label texts into that
 * layout. The subscription is tied to viewLifecycleOwner, so the view!! lookups run only while the
 * view exists.
 */
package com.dravotec.huixue.ask.teacherDetail.feature

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.dravotec.huixue.library.common.rx.bindLifecycle
import com.dravotec.huixue.library.utils.rxbus.RxBus
import com.dravotec.huixue.R
import com.dravotec.huixue.library.base.mvp.BaseFragment
import com.dravotec.huixue.library.utils.rxbus.event.TeachFeatureEvent
import com.dravotec.huixue.library.common.rx.subscribeBy

class TeachFeatureFragment : BaseFragment() {

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        RxBus.ofType(TeachFeatureEvent::class.java)
                .subscribeBy(onNext = {
                    if (it.teachingAdvantage.isNotEmpty()) {
                        // The intro and trophy sections are only ever made visible here and are
                        // never hidden. A later event with an empty value therefore leaves the
                        // earlier section and its text showing.
                        view!!.findViewById<LinearLayout>(R.id.introLayout).visibility = View.VISIBLE
                        view!!.findViewById<TextView>(R.id.teacherIntroTv).text = it.teachingAdvantage
                    }
                    if (it.awardExperience.isNotEmpty()) {
                        view!!.findViewById<LinearLayout>(R.id.trophyLayout).visibility = View.VISIBLE
                        view!!.findViewById<TextView>(R.id.trophyTv).text = it.awardExperience
                    }
                    if (it.teachingExperience.isNotEmpty()||it.teachingFeatures.isNotEmpty()) {
                        // The experience section is shown when either the experience text or the
                        // features list has content, and hidden when both are empty.
                        view!!.findViewById<LinearLayout>(R.id.expLayout).visibility = View.VISIBLE
                    } else {
                        view!!.findViewById<LinearLayout>(R.id.expLayout).visibility = View.GONE
                    }

                    if(it.teachingFeatures.isEmpty()){
                        // The label is hidden when there are no features, but nothing here makes
                        // it visible again, and its old text stays.
                        view!!.findViewById<TextView>(R.id.labelTv).visibility = View.GONE
                    } else {
                        val sb = StringBuilder()
                        it.teachingFeatures.forEach {
                            // Each feature is wrapped in hash marks and followed by a space, so
                            // features ["A", "B"] give "#A# #B# ".
                            sb.append("#").append(it).append("# ")
                        }

                        view!!.findViewById<TextView>(R.id.labelTv).text = sb.toString()
                    }
                    view!!.findViewById<TextView>(R.id.experienceTv).text = it.teachingExperience
                })
                .bindLifecycle(viewLifecycleOwner)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    companion object {

        fun newInstance(): TeachFeatureFragment {
            return TeachFeatureFragment()
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_teacher_characteristic, container, false)
    }

}
