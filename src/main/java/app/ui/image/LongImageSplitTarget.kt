/*
 * A Glide target that, once a bitmap loads, replaces a LinearLayout's children with a column of
 * ImageViews. Each view shows one horizontal strip of the bitmap, scaled to the layout's measured
 * width. The layout must already be measured, since its width sets both the number of strips and
 * each strip's height.
 */
package app.ui.image

import android.graphics.Bitmap
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.dravotec.huixue.library.util.Choose.choose

/**
 * Int.MIN_VALUE for both sizes is Glide's SIZE_ORIGINAL, so the bitmap loads at full size.
 */
class LongImageSplitTarget(val view: LinearLayout) : SimpleTarget<Bitmap>(Int.MIN_VALUE,
                                                             Int.MIN_VALUE) {
    /**
     * Shows the loaded bitmap as a column of slices, each about 3000 px tall at most
     * once scaled to the width of [view].
     */
    override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
        if (bitmap.width != 0 && bitmap.height != 0) {
            val aspectRatio = bitmap.width.toFloat() / bitmap.height.toFloat()
            // This is the bitmap's height when scaled to the layout's width. For example, a
            // 1000x9000 bitmap in a 1080 px layout gives a ratio of about 0.111 and realHeight
            // 9720.
            val realHeight = view.measuredWidth.toFloat() / aspectRatio
            val segmentHeight = 3000f
            // A height that is not an exact multiple adds one before toInt truncates: 9720 / 3000
            // = 3.24, plus 1 is 4.24, giving 4 slices.
            val sliceCount = choose(realHeight % segmentHeight == 0f, realHeight / segmentHeight,
                                    realHeight / segmentHeight + 1)
            sliceCount.toInt().apply {
                // A layout with zero measured width gives realHeight 0, so there are 0 slices and
                // the old children stay.
                if (this > 0) {
                    view.removeAllViews()
                    val splitWidth = bitmap.width
                    // Slices are cut in bitmap pixels by integer division: 9000 / 4 = 2250 rows
                    // each.
                    val splitHeight = bitmap.height / this
                    for (i in 0 until this) {
                        val imageView = ImageView(view.context).apply {
                            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                                     ViewGroup.LayoutParams.WRAP_CONTENT)
                        }
                        val splitBitmap = Bitmap.createBitmap(bitmap,
                                                              0,
                                                              i * splitHeight,
                                                              splitWidth,
                                                              splitHeight)
                        imageView.apply {
                            val ratio = splitBitmap.width.toFloat() / splitBitmap.height.toFloat()
                            val lp = layoutParams
                            // Each strip is shown at the layout's width and keeps its own aspect
                            // ratio, so a 1000x2250 strip displays 2430 px tall.
                            lp.height = (view.measuredWidth / ratio).toInt()
                            layoutParams = lp
                            setImageBitmap(splitBitmap)
                        }
                        view.addView(imageView)
                    }
                }
            }
        }
    }
}
