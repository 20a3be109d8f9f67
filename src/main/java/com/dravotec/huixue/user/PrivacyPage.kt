package com.dravotec.huixue.user

import android.content.Context
import com.dravotec.huixue.library.web.WebViewActivity

/** Opens the privacy terms that the account screens ask the user to agree to, as the settings screen does. */
fun showPrivacy(context: Context) {
    WebViewActivity.start(context, "http://h5.app.example", "APP使用许可及隐私协议", "/privaryPolicy")
}
