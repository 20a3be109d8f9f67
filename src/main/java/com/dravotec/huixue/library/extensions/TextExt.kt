package com.dravotec.huixue.library.extensions

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

/**
 * The current text as a String; never null.
 */
fun TextView.getTextAsString(): String = text?.toString() ?: ""

/**
 * The current text without leading and trailing whitespace.
 */
fun TextView.trimString(): String = getTextAsString().trim()

fun EditText.clearText() {
    setText("")
}

/**
 * Calls [action] with the new text after every change.
 */
fun TextView.inputTextChange(action: (CharSequence?) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            action(s)
        }
    })
}

/**
 * Keeps [target] enabled only while every input holds text and [condition] holds. The state is
 * set at once and again after each change of an input; a change of the condition alone is not
 * watched, so its owner refreshes the target itself.
 */
fun enableWhenFilled(target: View, inputs: Array<out TextView>, condition: () -> Boolean = { true }) {
    val update = {
        target.isEnabled = inputs.all { !it.text.isNullOrEmpty() } && condition()
    }
    inputs.forEach { input -> input.inputTextChange { update() } }
    update()
}

fun View.bindButtonEnabled(inputs: Array<out TextView>, condition: () -> Boolean) {
    enableWhenFilled(this, inputs, condition)
}

/**
 * Disables the receiver while any of [inputs] is empty.
 */
fun View.disableWhenInputEmpty(vararg inputs: TextView) {
    enableWhenFilled(this, inputs)
}
