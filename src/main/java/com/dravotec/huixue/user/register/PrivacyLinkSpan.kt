package com.dravotec.huixue.user.register

import android.text.style.ClickableSpan
import android.view.View
import com.dravotec.huixue.user.showPrivacy

/** The agreement's title in the privacy line: a tap opens the terms. */
class PrivacyLinkSpan(private val fragment: RegisterFragment) : ClickableSpan() {
    override fun onClick(widget: View) = showPrivacy(fragment.requireContext())
}
