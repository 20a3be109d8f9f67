/*
 * Fetches a teacher's details from a TeacherDataSource, resolved from Kodein unless one is passed
 * in, and routes the outcome to the view. It also shortens large counts for display.
 */
package com.dravotec.huixue.ask.teacherDetail

import com.dravotec.huixue.R
import com.github.salomonbrys.kodein.instance
import com.dravotec.huixue.library.data.kodein.AppKodein
import com.dravotec.huixue.library.data.repositories.TeacherDataSource

class TeacherDetailPresenter(override val view: TeacherDetailViewContract,
                             val dataSource: TeacherDataSource = AppKodein.kodein.instance()) : TeacherDetailPresenterContract {

    /**
     * Shows progress first and dismisses it in onFinally whatever the outcome. Both onError and
     * onFail show the fail view, while onNext hides the default view before rendering.
     */
    fun loadTeacherDetail(teacherId: String) {
        view.showProgress(R.string.loading)
        dataSource.getTeacherDetailInfo(teacherId)
                .uiSubscribeBy(
                        onError = {
                            view.showFailView()
                        },
                        onFinally = {
                            view.dismissProgress()
                        },
                        onNext = {
                            view.hideDefaultView()
                            view.showTeacherInfo(it)
                        },
                        onFail = {
                            view.showFailView()
                        }
                )
    }


    /**
     * Values under 10000 are returned unchanged. Larger values are given in units of 万 with one
     * truncated decimal digit, so 12345 gives base 1 and thousands 2, producing "1.2万", while
     * 30500 gives "3万" because its thousands digit is 0.
     */
    fun formatCount(count: Long): String {
        if (count < 10000) return count.toString()
        val base = count / 10000
        val thousands = (count / 1000) % 10

        return buildString {
            append(base)
            if (thousands > 0) {
                append(".")
                append(thousands)
            }
            append("万")
        }
    }
}
