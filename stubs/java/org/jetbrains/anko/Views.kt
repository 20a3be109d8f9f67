// Stand-in for Anko 0.10 (org.jetbrains.anko): replaces its ViewGroup.forEachChild and View.find<T>(id).
package org.jetbrains.anko

import android.view.View
import android.view.ViewGroup

/** Calls action on each direct child, in order. */
inline fun ViewGroup.forEachChild(action: (View) -> Unit) {
    for (i in 0 until childCount) {
        action(getChildAt(i))
    }
}

/** The descendant with this id, cast to T; throws when there is none. */
inline fun <reified T : View> View.find(id: Int): T =
    findViewById<View>(id) as? T ?: throw IllegalArgumentException(
        "No ${T::class.java.simpleName} with id ${Integer.toHexString(id)} in ${javaClass.simpleName}")
