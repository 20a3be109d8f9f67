package com.dravotec.huixue.library.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.support.v4.app.Fragment
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.ViewTarget

/**
 * Entry point with the option calls on the request itself, as Glide's generated API offers
 * them; Glide 4.8's plain RequestBuilder only takes options through apply().
 */
object GlideApp {

    @JvmStatic
    fun with(context: Context) = GlideRequests(Glide.with(context))

    @JvmStatic
    fun with(fragment: Fragment) = GlideRequests(Glide.with(fragment))
}

class GlideRequests(private val manager: RequestManager) {

    fun asDrawable() = GlideRequest(manager.asDrawable())

    fun load(model: Any?) = asDrawable().load(model)
}

class GlideRequest<T>(private val builder: RequestBuilder<T>) {

    /**
     * A resource id goes through load(Integer), which keys the cache on the app version.
     */
    fun load(model: Any?) = GlideRequest(if (model is Int) builder.load(model) else builder.load(model))

    fun circleCrop() = apply(RequestOptions.circleCropTransform())

    fun placeholder(drawableRes: Int) = apply(RequestOptions.placeholderOf(drawableRes))

    fun transform(transformation: Transformation<Bitmap>) = apply(RequestOptions().transform(transformation))

    fun diskCacheStrategy(strategy: DiskCacheStrategy) = apply(RequestOptions.diskCacheStrategyOf(strategy))

    fun into(view: ImageView): ViewTarget<ImageView, T> = builder.into(view)

    private fun apply(options: RequestOptions) = GlideRequest(builder.apply(options))
}
