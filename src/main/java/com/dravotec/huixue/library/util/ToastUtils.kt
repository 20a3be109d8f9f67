package com.dravotec.huixue.library.util

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.Toast

object ToastUtils {

    /**
     * A short toast centred over [anchor] (or at the default place if the anchor is not on
     * screen).
     */
    @JvmStatic
    fun showTip(context: Context, message: String, anchor: View) {
        val toast = Toast.makeText(context.applicationContext, message, Toast.LENGTH_SHORT)
        if (anchor.isShown) {
            val location = IntArray(2)
            anchor.getLocationOnScreen(location)
            toast.setGravity(Gravity.TOP or Gravity.START,
                    location[0] + anchor.width / 4,
                    location[1] + anchor.height / 2)
        }
        toast.show()
    }
}
