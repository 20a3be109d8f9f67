/*
 * When the code request succeeds, toasts a confirmation and starts the view's code countdown.
 */
package com.dravotec.huixue.user.register

class GetVCodeSuccessHandler(private val presenter: RegisterPresenter) : (Any) -> Unit {
    override fun invoke(data: Any) {
        with(presenter.view) {
            toast("验证码发送成功")
            startVCodeCount()
        }
    }
}
