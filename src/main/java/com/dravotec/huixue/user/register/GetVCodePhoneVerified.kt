/*
 * Routes a phone validation message to the view's phone error field.
 */
package com.dravotec.huixue.user.register

class GetVCodePhoneVerified(private val view: RegisterView) : (String) -> Unit {
    override fun invoke(msg: String) {
        view.showPhoneNumberError(msg)
    }
}
