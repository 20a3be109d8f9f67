/*
 * Toasts the message from a failed avatar-change result on the presenter's view.
 */
package com.dravotec.huixue.mine

import com.dravotec.huixue.library.data.net.core.HxResult

class ChangeAvatarFailure(val presenter: MinePresenter) : (HxResult<Any>) -> Unit {

    override fun invoke(result: HxResult<Any>) {
        presenter.view.toast(result.msg)
    }
}
