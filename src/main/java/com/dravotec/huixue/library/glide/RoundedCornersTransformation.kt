/*
 * A Glide bitmap transformation that draws the source through a clamped shader as a rounded
 * rectangle, inset by the margin, on a transparent bitmap of the same size. Its disk cache key,
 * equality and hash all come from the class id, the radius in pixels and the margin. Two instances
 * with the same values therefore count as the same transformation for caching.
 */
package com.dravotec.huixue.library.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.nio.ByteBuffer
import java.security.MessageDigest

/**
 * Rounds the corners of the image with a radius of [radiusDp] dp and leaves a transparent border
 * of [margin] px around it.
 */
class RoundedCornersTransformation(context: Context, radiusDp: Float, private val margin: Int) : BitmapTransformation() {

    /**
     * Converted to pixels once, at construction: 4 dp at density 2.0 gives 8 px. The key and
     * equality compare this pixel value, not the dp value.
     */
    private val radius = radiusDp * context.resources.displayMetrics.density

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val width = toTransform.width
        val height = toTransform.height
        // The output keeps the source size; outWidth and outHeight are not used.
        val bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888)
        // Corners and the margin lie outside the drawn rectangle, so they stay transparent only if
        // the bitmap has alpha.
        bitmap.setHasAlpha(true)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
        val canvas = Canvas(bitmap)
        // With margin 2 on a 100×80 source, the rectangle spans x 2..98 and y 2..78.
        val bounds = RectF(margin.toFloat(), margin.toFloat(), (width - margin).toFloat(), (height - margin).toFloat())
        canvas.drawRoundRect(bounds, radius, radius, paint)
        // Detaches the canvas from the bitmap before the bitmap is handed back to Glide.
        canvas.setBitmap(null)
        return bitmap
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID.toByteArray(Charsets.UTF_8))
        // Eight bytes: four for the float radius, then four for the int margin, so any change in
        // either value changes the key.
        messageDigest.update(ByteBuffer.allocate(8).putFloat(radius).putInt(margin).array())
    }

    override fun equals(other: Any?) =
            other is RoundedCornersTransformation && other.radius == radius && other.margin == margin

    override fun hashCode() = 31 * (31 * ID.hashCode() + radius.hashCode()) + margin

    private companion object {
        const val ID = "com.dravotec.huixue.library.glide.RoundedCornersTransformation"
    }
}
