/*
 * Sends the change through UserDataSource with progress shown. A failed answer is toasted with the
 * server's message. On success it toasts a confirmation and asks the view to finish.
 */
package com.dravotec.huixue.pad.user.setting.changePassword

import com.dravotec.huixue.library.data.kodein.AppKodein
import com.dravotec.huixue.library.data.repositories.UserDataSource
import com.github.salomonbrys.kodein.instance

/** The pad twin of the phone (fudao) presenter: the screen checks the input, this sends it. */
class ChangePasswordPresenter(override val view: ChangePasswordContract.View,
                              private val dataSource: UserDataSource = AppKodein.kodein.instance()) : ChangePasswordContract.Presenter {

    /**
     * Binds itself into the view at construction.
     */
    init {
        view.presenter = this
    }

    /**
     * No checks are done here; the three values go to the server as given.
     */
    override fun changePassword(oldPassword: String, newPassword: String, passwordLevel: Int) {
        view.showProgress()
        dataSource.changePassword(oldPassword, newPassword, passwordLevel).uiSubscribeBy(onFinally = {
            view.dismissProgress()
        }, onFail = {
            view.toast(it.msg)
        }, onNext = {
            view.toast(msg = "密码修改成功！")
            view.finish()
        })
    }
}
