/*
 * Adapts a no-argument listener into a text-change callback that ignores the text.
 */
package com.dravotec.huixue.pad.user

class InputChangeHandler(private val listener: () -> Unit) : (CharSequence?) -> Unit {

  override fun invoke(text: CharSequence?) {
    listener()
  }
}
