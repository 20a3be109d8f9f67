/*
 * Pages a teacher's student remarks into the view. getStudentRemarks reloads from offset 0, and
 * loadStudentRemarks appends the next page from the running offset. Both share the isLoading flag,
 * so a second request is ignored until the first one's onFinally clears it. Both pass each
 * non-empty page size to updateLoadMoreState, which advances the offset and tells the view whether
 * more pages remain.
 */
package com.dravotec.huixue.ask.teacherDetail.remark

import com.dravotec.huixue.library.data.kodein.AppKodein
import com.dravotec.huixue.library.data.repositories.TeacherDataSource
import com.github.salomonbrys.kodein.instance

class TeachRemarkPresenter(override val view: TeachRemarkView, val teacherId: String,
                           val teacherDataSource: TeacherDataSource = AppKodein.kodein.instance()) : RemarkPresenter {

    private var isLoading = false
    private var reachedEnd = false
    private var offset = 0

    fun getStudentRemarks() {
        if (isLoading) return
        isLoading = true
        // A refresh drops earlier paging progress, so the next load-more continues right after
        // this first page.
        offset = 0
        reachedEnd = false

        view.hideDefaultView()
        // 下拉会触发加载更多，拉取数据完成之前不应该出发加载更多，需要先禁用掉
        view.enableLoadMore(false)
        teacherDataSource.loadRemarks(teacherId, offset).uiSubscribeBy(
            onNext = { result ->
                if (result.isNotEmpty()) {
                    view.showNewData(result)
                    view.disableLoadMoreIfNotFullPage()

                    updateLoadMoreState(result.size)
                } else {
                    // An empty first page marks the end at once, so the later page-size check is
                    // skipped.
                    reachedEnd = true
                    view.showEmptyView()
                    view.showNewData(listOf())
                }
            },
            onFail = {
                view.showNewData(listOf())
                view.showFailView()
            },
            onError = {
                view.showNewData(listOf())
                view.showFailView()
            },
            onFinally = {
                isLoading = false
            })
    }

    fun loadStudentRemarks() {
        if (isLoading) return
        isLoading = true

        teacherDataSource.loadRemarks(teacherId, offset).uiSubscribeBy(
            onFinally = {
                isLoading = false
            },
            onError = {
                view.showLoadMoreError()
            },
            onFail = {
                view.showLoadMoreError()
            },
            onNext = { result ->
                if (result.isNotEmpty()) {
                    view.addData(result)
                    updateLoadMoreState(result.size)
                } else {
                    reachedEnd = true
                    view.showLoadMoreEnd()
                }
            })
    }

    private fun updateLoadMoreState(count: Int) {
        offset += count
        // A page shorter than 20 rows is taken as the last one. For example, 20 rows move offset
        // from 0 to 20 and keep load-more open, then 7 rows move it to 27 and end it.
        if(count < 20) {
            reachedEnd = true
        }

        if(reachedEnd) {
            view.showLoadMoreEnd()
        } else {
            view.showLoadMoreComplete()
        }
    }

}
