/*
 * Checks that a tall bitmap is split into stacked slices whose heights, at the column's width,
 * stay within 3000 px.
 */
package app.ui.image

import android.graphics.Bitmap
import android.view.View
import android.widget.LinearLayout
import com.dravotec.huixue.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test

class LongImageSplitTargetTest : AppTest() {

    @Test
    fun longImageIsShownInSlicesOfAtMost3000px() {
        val column = LinearLayout(app)
        // An exact width of 1080 sets the scale. An unspecified height lets the column grow with
        // its slices.
        column.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        // 100 x 1000 shown 1080 wide is 10800 px tall: 4 slices of 250 source rows, 2700 px each
        LongImageSplitTarget(column).onResourceReady(Bitmap.createBitmap(100, 1000, Bitmap.Config.ARGB_8888), null)
        assertEquals(4, column.childCount)
        // 10800 splits evenly into four, so even the last slice is a full 2700 px.
        assertEquals(2700, column.getChildAt(3).layoutParams.height)
    }
}
