/*
 * Validates a password change locally, then asks the injected UserDataSource to perform it,
 * reporting progress, errors and success through the view, which is bound to this presenter at
 * construction.
 */
package com.allalix.fudao.setting.changePassword

import com.github.salomonbrys.kodein.instance
import com.dravotec.huixue.library.data.kodein.AppKodein
import com.dravotec.huixue.library.data.repositories.UserDataSource
import com.dravotec.huixue.setting.changePassword.ChangePasswordContract

class ChangePasswordPresenter(
        override val view: ChangePasswordContract.ChangePasswordView,
        val dataSource: UserDataSource = AppKodein.kodein.instance()) : ChangePasswordContract.ChangePasswordPresenter {

    init {
        view.presenter = this
    }

    // 修改密码
    override fun changePassword(oldPassword: String, newPassword: String, confirmPassword: String) {
        // The confirmation check runs before the format check, so a mismatch is reported even when
        // the new password is also malformed.
        if (newPassword != confirmPassword) {
            view.toast("两次输入的密码不一致")
            return
        }
        // The whole string must match: 6 to 16 ASCII letters, digits or underscores, so "abc_12"
        // passes and "abc12" (5 characters) fails.
        if (!Regex("[a-zA-Z\\d_]{6,16}").matches(newPassword)) {
            view.toast("密码是6-16位字母或数字")
            return
        }
        view.showProgress()
        dataSource.changePassword(oldPassword, newPassword).uiSubscribeBy(onFinally = {
            view.dismissProgress()
        }, onFail = {
            view.toast(it.msg)
        }, onNext = {
            view.toast(msg = "密码修改成功！")
            view.finish()
        })
    }
}
