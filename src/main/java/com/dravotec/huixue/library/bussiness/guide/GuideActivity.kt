/*
 * A lambda cannot travel in an Intent, so start() keeps the callback in a static companion field
 * until the button is pressed. The click invokes it with this activity and then clears the field,
 * so a second click does nothing and the callback is not held afterwards.
 */
package com.dravotec.huixue.library.bussiness.guide

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dravotec.huixue.R
import com.dravotec.huixue.library.base.mvp.BaseActivity
import kotlinx.android.synthetic.main.activity_guide.*

/** The first-run introduction; its button hands the screen to the caller's [onFinish]. */
class GuideActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_guide)
        startButton.setOnClickListener {
            onFinish?.invoke(this)
            onFinish = null
        }
    }

    companion object {
        private var onFinish: ((GuideActivity) -> Unit)? = null

        fun start(context: Context, onFinish: (GuideActivity) -> Unit) {
            // A later start replaces any callback still waiting; until the click, the field keeps
            // the lambda and whatever it captures reachable.
            this.onFinish = onFinish
            context.startActivity(Intent(context, GuideActivity::class.java))
        }
    }
}
