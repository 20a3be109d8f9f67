/*
 * Passed as the finally callback of the code request; hides the progress and re-enables the code
 * button.
 */
package com.dravotec.huixue.user.register

class GetVCodeFinallyHandler(private val presenter: RegisterPresenter) : () -> Unit {
    override fun invoke() {
        with(presenter.view) {
            dismissProgress()
            setVCodeClickable(true)
        }
    }
}
