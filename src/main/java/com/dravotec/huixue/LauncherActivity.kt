/*
 * Shows a white splash screen with a status bar in the primary colour, then after a 2000 ms delay
 * routes the user onward and finishes itself. The "is_first_enter" flag in the shared preferences
 * decides the route: a first launch opens the guide, whose completion callback opens the phone
 * login route, while later launches open MainActivity directly.
 */
package com.dravotec.huixue

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.WindowManager
import com.dravotec.huixue.library.base.mvp.BaseActivity
import com.dravotec.huixue.library.bussiness.guide.GuideActivity
import com.dravotec.huixue.library.data.channel.cache.SpSource
import com.dravotec.huixue.library.data.kodein.AppKodein
import com.alibaba.android.arouter.launcher.ARouter
import com.github.salomonbrys.kodein.instance
import kotlinx.android.synthetic.main.activity_launcher.*

class LauncherActivity : BaseActivity() {

    // Resolved from the app's Kodein container when the activity is constructed; its yxSp holds
    // the first-entry flag that is read and written below.
    private val hxSp: SpSource = AppKodein.kodein.instance()

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.decorView.setBackgroundColor(Color.WHITE)
        setContentView(R.layout.activity_launcher)
        val color = ContextCompat.getColor(this, R.color.hx_primary)
        // Setting the status bar colour needs Lollipop or later, and the translucent flag is
        // cleared so that the colour is actually drawn; older devices keep their default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = color
        }
        // Posted on a layout view, so the block runs on the main thread about 2000 ms after
        // onCreate.
        imageView4.postDelayed({
            // the user may have left the splash screen meanwhile
            if (isFinishing || isDestroyed) return@postDelayed
            // The flag defaults to true when it was never written, so a fresh install sees the
            // guide; it is cleared right after the guide starts, so the next launch goes to the
            // main screen even if the guide was abandoned.
            if (hxSp.yxSp.getBoolean("is_first_enter",true)) {
                showGuide()
                hxSp.yxSp.putBoolean("is_first_enter",false)
            } else {
                openMainActivity()
            }
            // Reached on both branches, so back never returns to the splash.
            finish()
        }, 2000)
    }

    private fun showGuide() {
        // The callback finishes the guide itself before opening login.
        GuideActivity.start(this) { guideActivity ->
            guideActivity.finish()
            openLoginActivity()
            hxSp.yxSp.putBoolean("is_first_enter",false)
        }
    }

    private fun openLoginActivity() {
        ARouter.getInstance().build("/hx_user/phoneUserActivity")
                .navigation()
    }

    @SuppressLint("PrivateResource")
    private fun openMainActivity() {
        startActivity(Intent(this, MainActivity::class.java))
        // Uses a fade instead of the default transition, and drops the fullscreen flag from this
        // window before it finishes.
        overridePendingTransition(com.allalix.kit.R.anim.abc_fade_in, com.allalix.kit.R.anim.abc_fade_out)
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }
}
