/*
 * On avatar-change success, toasts a confirmation and reloads the user profile.
 */
package com.dravotec.huixue.mine

class ChangeAvatarSuccess(val presenter: MinePresenter) : (Any) -> Unit {

    override fun invoke(result: Any) {
        presenter.view.toast("头像修改成功")
        presenter.getUserInfo()
    }
}
