/*
 * Finally callback for order cancellation that hides the view's progress indicator.
 */
package com.dravotec.huixue.user.order.detail

internal class CancelFinallyHandler constructor(private val presenter: OrderDetailPresenter)
    : () -> Unit {

    override fun invoke() {
        presenter.view.dismissProgress()
    }
}
