package com.dravotec.huixue.setting

import android.app.Activity
import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.view.View
import android.view.WindowManager
import com.bumptech.glide.Glide

/** Hands a click to [action]. */
class ClickListener(private val action: (View) -> Unit) : View.OnClickListener {
    override fun onClick(v: View) = action(v)
}

/** Clears Glide's memory cache, which must happen on the main thread. */
class ClearCacheTask(private val activity: Activity) : Runnable {
    override fun run() = Glide.get(activity).clearMemory()
}

/** Eye protection: a warm tint drawn over every screen, which needs the overlay permission. */
object EyeProtectHelper {
    private const val KEY = "KEY_EYE_PROJECT_MODE"
    private var overlay: View? = null

    private fun prefs(context: Context) = context.getSharedPreferences("eye_protect", Context.MODE_PRIVATE)

    fun isEyeProtectEnabled(context: Context) = prefs(context).getBoolean(KEY, false)

    /** Switches eye protection over and returns whether it is now on. */
    fun toggle(context: Context): Boolean {
        val enabled = !isEyeProtectEnabled(context)
        prefs(context).edit().putBoolean(KEY, enabled).apply()
        val app = context.applicationContext
        val windows = app.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        overlay?.let { windows.removeView(it) }
        overlay = null
        if (enabled) {
            @Suppress("DEPRECATION")
            val type = if (Build.VERSION.SDK_INT >= 26) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_PHONE
            val params = WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, type,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, PixelFormat.TRANSLUCENT)
            overlay = View(app).apply { setBackgroundColor(0x33FF9800) }.also { windows.addView(it, params) }
        }
        return enabled
    }
}
