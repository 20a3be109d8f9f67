package com.dravotec.huixue.library.util

import android.content.Context
import android.widget.ImageView
import com.dravotec.huixue.library.extensions.loadImage
import com.dravotec.huixue.library.glide.GlideApp

/**
 * Java-facing image loading; the work is done by ImageView.loadImage.
 */
object ImageLoader {

    /**
     * For Java: ImageLoader.glide.with(context).load(...).
     */
    @JvmField
    val glide = GlideApp

    @JvmStatic
    fun glide(context: Context) = GlideApp.with(context)

    @JvmStatic
    fun loadImage(imageView: ImageView, url: String?) = imageView.loadImage(url)

    @JvmStatic
    fun loadImageWithPlaceholder(imageView: ImageView, url: String?, placeholder: Int) =
            imageView.loadImage(url, placeholder)
}
