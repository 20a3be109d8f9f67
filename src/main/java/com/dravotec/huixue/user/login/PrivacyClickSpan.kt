package com.dravotec.huixue.user.login

import android.text.style.ClickableSpan
import android.view.View
import com.dravotec.huixue.user.showPrivacy

/** The agreement's title in the privacy line: a tap opens the terms. */
class PrivacyClickSpan(private val fragment: LoginFragment) : ClickableSpan() {
    override fun onClick(widget: View) = showPrivacy(fragment.requireContext())
}
