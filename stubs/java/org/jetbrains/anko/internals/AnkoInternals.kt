// Stand-in for Anko 0.10's AnkoInternals (org.jetbrains.anko.internals): replaces its
// internalStartActivity, which Java code reaches when Kotlin's inlined startActivity<T>() is compiled.
package org.jetbrains.anko.internals

import android.app.Activity
import android.content.Context
import org.jetbrains.anko.intentWithExtras

object AnkoInternals {
    @JvmStatic
    fun internalStartActivity(ctx: Context, activity: Class<out Activity>, params: Array<out Pair<String, Any?>>) {
        ctx.startActivity(intentWithExtras(ctx, activity, params))
    }
}
