/*
 * Hides the progress indicator shown by changeAvatar when the request finishes.
 */
package com.dravotec.huixue.mine

class ChangeAvatarFinally(val presenter: MinePresenter) : () -> Unit {

    override fun invoke() {
        presenter.view.dismissProgress()
    }
}
