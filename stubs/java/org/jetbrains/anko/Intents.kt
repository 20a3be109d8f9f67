// Stand-in for Anko 0.10 (org.jetbrains.anko): replaces its Context.startActivity<T>(vararg extras),
// which starts an activity with the given extras put into the Intent by value type.
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any?>) {
    startActivity(intentWithExtras(this, T::class.java, params))
}

@PublishedApi
internal fun intentWithExtras(context: Context, activity: Class<out Activity>, params: Array<out Pair<String, Any?>>): Intent {
    val intent = Intent(context, activity)
    for ((name, value) in params) {
        // Arrays reach the Serializable branch here, where Anko puts them with their typed array
        // extras; an unsupported type throws IllegalArgumentException, not Anko's own exception.
        when (value) {
            null -> intent.putExtra(name, null as Serializable?)
            is String -> intent.putExtra(name, value)
            is CharSequence -> intent.putExtra(name, value)
            is Int -> intent.putExtra(name, value)
            is Long -> intent.putExtra(name, value)
            is Boolean -> intent.putExtra(name, value)
            is Float -> intent.putExtra(name, value)
            is Double -> intent.putExtra(name, value)
            is Short -> intent.putExtra(name, value)
            is Byte -> intent.putExtra(name, value)
            is Char -> intent.putExtra(name, value)
            is Bundle -> intent.putExtra(name, value)
            is Serializable -> intent.putExtra(name, value)
            is Parcelable -> intent.putExtra(name, value)
            else -> throw IllegalArgumentException("Intent extra $name has unsupported type ${value.javaClass.name}")
        }
    }
    return intent
}
