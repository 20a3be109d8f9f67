package com.dravotec.huixue.pad.user.register

import android.text.style.ClickableSpan
import android.view.View

/** The agreement's title in the privacy line: a tap runs the host's privacy action. */
class PrivacyLinkSpan(private val fragment: RegisterFragment) : ClickableSpan() {
    override fun onClick(widget: View) = RegisterFragment.goToPrivacyView()
}
