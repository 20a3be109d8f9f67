/*
 * Handles a code reply that carries a failure code: 1008 means the phone is already registered,
 * and any other code toasts the server's message.
 */
package com.dravotec.huixue.user.register

import com.dravotec.huixue.library.data.net.core.HxResult

class GetVCodeFailHandler(private val presenter: RegisterPresenter,
                          private val phoneNumber: String) : (HxResult<Any>) -> Unit {
    override fun invoke(result: HxResult<Any>) {
        when (result.code) {
            1008 -> {
                // The presenter's phone verifier holds this same set.
                presenter.registeredPhones += phoneNumber
                presenter.view.showPhoneNumberError("该手机号已注册，请直接登录")
            }
            else -> presenter.view.toast(result.msg)
        }
    }
}
