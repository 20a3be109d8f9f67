@file:JvmName("Keyboard")

package com.dravotec.huixue.library.extensions

import android.app.Activity
import android.support.v4.app.Fragment
import android.view.View

// Non-extension forms. They sit in their own file because on the JVM hideKeyboard(View) and
// hideKeyboard(Fragment) have the same signatures as the extensions in KeyboardExt.kt.

fun hideKeyboard(fragment: Fragment) = fragment.hideKeyboard()

fun hideKeyboard(activity: Activity) = (activity.currentFocus ?: activity.window.decorView).hideKeyboard()

fun hideKeyboard(view: View) = view.hideKeyboard()
