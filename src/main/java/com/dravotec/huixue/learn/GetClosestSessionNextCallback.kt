/*
 * Shows the first closest session received, or the empty state when the list has none.
 */
package com.dravotec.huixue.learn

import com.dravotec.huixue.library.data.channel.api.entities.respond.ClosestSession

class GetClosestSessionNextCallback(private val presenter: LearnPresenter) : (List<ClosestSession>) -> Unit {
    override fun invoke(closestSessionList: List<ClosestSession>) {
        if (closestSessionList.isEmpty()) {
            presenter.view.showEmptyClosest()
        } else {
            // Reached only with at least one element, so index 0 exists; later entries are not
            // shown.
            presenter.view.showClosestSession(closestSessionList[0])
        }
    }
}
