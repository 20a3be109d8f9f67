/*
 * Routes a password validation message to the view's password error field.
 */
package com.dravotec.huixue.user.register

class GetVCodePasswordVerified(private val view: RegisterView) : (String) -> Unit {
    override fun invoke(msg: String) {
        view.showPasswordError(msg)
    }
}
