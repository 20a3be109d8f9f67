/*
 * Shows a retry toast on the view when the verification-code request throws an error.
 */
package com.dravotec.huixue.user.register

/**
 * 验证码请求，失败时触发
 */
class GetVCodeErrorHandler(private val presenter: RegisterPresenter) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        presenter.view.toast("获取验证码失败，请稍后重试")
    }
}
