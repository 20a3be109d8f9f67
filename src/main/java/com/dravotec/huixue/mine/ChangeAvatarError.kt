/*
 * Shows a toast with the thrown error's extracted message when an avatar change errors.
 */
package com.dravotec.huixue.mine

import com.dravotec.huixue.library.common.error.extractMessage as yxHttpMessage

class ChangeAvatarError(val presenter: MinePresenter) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        presenter.view.toast(error.yxHttpMessage())
    }
}
