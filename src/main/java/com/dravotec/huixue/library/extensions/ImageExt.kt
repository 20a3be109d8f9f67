package com.dravotec.huixue.library.extensions

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/**
 * Loads [url] with Glide, showing [placeholder] meanwhile and [errorRes] when loading fails
 * (0 = none).
 */
fun ImageView.loadImage(url: String?, placeholder: Int = 0, errorRes: Int = placeholder) {
    Glide.with(this)
            .load(url)
            .apply(RequestOptions().placeholder(placeholder).error(errorRes))
            .into(this)
}

/**
 * Like [loadImage], cropped to a circle.
 */
fun ImageView.loadAvatar(url: String?, placeholder: Int) {
    Glide.with(this)
            .load(url)
            .apply(RequestOptions().placeholder(placeholder).error(placeholder).circleCrop())
            .into(this)
}

/**
 * A protocol-relative address ("//host/a.png") gets https; anything else is kept.
 */
fun avatarUrl(url: String): String = if (url.startsWith("//")) "https:$url" else url
