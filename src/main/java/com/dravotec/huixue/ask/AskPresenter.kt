/*
 * Supplies the phase list for the question screen. getGradeConfigs builds three fixed GradeConfig
 * entries in memory and hands them to the view's showGrade on the Android main thread. Nothing is
 * fetched, so the view gets the same non-empty list on every call, with the first phase as its
 * fallback.
 */
package com.dravotec.huixue.ask

import com.dravotec.huixue.library.data.channel.api.entities.Grade
import com.dravotec.huixue.library.data.channel.api.entities.Subject
import com.dravotec.huixue.library.data.channel.api.entities.respond.GradeConfig
import com.dravotec.huixue.library.common.rx.subscribeBy
import com.dravotec.huixue.library.base.mvp.Presenter
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 答疑 Presenter
 */
class AskPresenter(override val view: AskView) : Presenter {

    /**
     * 加载年级
     */
    fun getGradeConfigs() {
        // Order matters: AskFragment falls back to list[0], so the first entry here is the default
        // phase when no saved one matches.
        val gradeConfigs =
            ArrayList<GradeConfig>().apply {
                // Five subjects, so this phase shows five tabs.
                add(
                    GradeConfig(
                    studyPhase = Grade.XIAO_XUE.value,
                    studyPhaseText = "小学答疑",
                    subjects = arrayListOf(
                        Subject.CHINESE,
                        Subject.MATHEMATICS,
                        Subject.ENGLISH,
                        Subject.PHYSICS,
                        Subject.CHEMISTRY
                    )
                ))

                // This phase and the next share the same nine subjects, giving nine tabs each.
                add(
                    GradeConfig(
                        studyPhase = Grade.CHU_ZHONG.value,
                        studyPhaseText = "初中答疑",
                        subjects = arrayListOf(
                            Subject.CHINESE,
                            Subject.MATHEMATICS,
                            Subject.ENGLISH,
                            Subject.PHYSICS,
                            Subject.CHEMISTRY,
                            Subject.BIOLOGY,
                            Subject.POLITICS,
                            Subject.HISTORY,
                            Subject.GEOGRAPHY
                        )
                ))

                add(
                    GradeConfig(
                        studyPhase = Grade.GAO_ZHONG.value,
                        studyPhaseText = "高中答疑",
                        subjects = arrayListOf(
                            Subject.CHINESE,
                            Subject.MATHEMATICS,
                            Subject.ENGLISH,
                            Subject.PHYSICS,
                            Subject.CHEMISTRY,
                            Subject.BIOLOGY,
                            Subject.POLITICS,
                            Subject.HISTORY,
                            Subject.GEOGRAPHY
                        )
                ))
            }

        // Flowable.just emits the whole list once as a single item. observeOn keeps showGrade,
        // which changes views, on the main thread even if this method is called from another
        // thread.
        Flowable.just(gradeConfigs).observeOn(AndroidSchedulers.mainThread()).subscribeBy {
            view.showGrade(it)
        }
    }
}
