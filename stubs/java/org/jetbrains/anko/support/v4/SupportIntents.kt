// Stand-in for Anko 0.10 support-v4 (org.jetbrains.anko.support.v4): replaces its
// startActivity<T>(vararg extras) on the support Fragment.
package org.jetbrains.anko.support.v4

import android.app.Activity
import android.support.v4.app.Fragment
import org.jetbrains.anko.intentWithExtras

inline fun <reified T : Activity> Fragment.startActivity(vararg params: Pair<String, Any?>) {
    startActivity(intentWithExtras(requireActivity(), T::class.java, params))
}
