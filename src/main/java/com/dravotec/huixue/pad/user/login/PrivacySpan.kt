package com.dravotec.huixue.pad.user.login

import android.text.style.ClickableSpan
import android.view.View

/** The agreement's title in the privacy line: a tap runs the host's privacy action. */
class PrivacySpan(private val fragment: LoginFragment) : ClickableSpan() {
    override fun onClick(widget: View) = LoginFragment.goToPrivacyView()
}
