package com.dravotec.huixue.mine

import core.app.common.ext.ui.yxHttpMessage

/**
 * yxHttpMessage turns the thrown error into a user-facing message.
 */
class ChangeAvatarError(val presenter: MinePresenter) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        presenter.view.toast(error.yxHttpMessage())
    }
}
