package com.dravotec.huixue.library.web

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dravotec.huixue.R
import com.dravotec.huixue.library.base.mvp.BaseActivity
import com.dravotec.huixue.library.extensions.onClick
import kotlinx.android.synthetic.main.activity_web_view.*
import org.jetbrains.anko.startActivity

/** Shows one web page (the privacy terms) under a title bar. */
class WebViewActivity : BaseActivity() {

    companion object {
        /** Opens [url] followed by [path]. */
        fun start(context: Context, url: String, title: String, path: String) {
            context.startActivity<WebViewActivity>("url" to url + path, "title" to title)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        webTitleTv.text = intent.getStringExtra("title")
        webBackIv.onClick { finish() }
        webView.loadUrl(intent.getStringExtra("url")!!)
    }

    override fun onBackPressed() {
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }
}
