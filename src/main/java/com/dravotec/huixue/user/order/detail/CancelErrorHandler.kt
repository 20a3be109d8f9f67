/*
 * Failure callback for order cancellation that shows the result's message as a toast on the
 * presenter's view.
 */
package com.dravotec.huixue.user.order.detail

import com.dravotec.huixue.library.data.net.core.HxResult

internal class CancelErrorHandler constructor(private val presenter: OrderDetailPresenter)
    : (HxResult<Any>) -> Unit {

    override fun invoke(result: HxResult<Any>) {
        presenter.view.toast(msg = result.msg)
    }
}
