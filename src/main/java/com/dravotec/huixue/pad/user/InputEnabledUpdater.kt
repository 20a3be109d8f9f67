package com.dravotec.huixue.pad.user

import android.view.View
import android.widget.TextView
import com.dravotec.huixue.user.PrivacyState as PrivacyEvent
import com.dravotec.huixue.library.extensions.getTextAsString as textOf

class InputEnabledUpdater(
  private val view: View,
  private val textViews: Array<TextView>,
  private val event: PrivacyEvent
) : () -> Unit {

  private fun updateEnabled() {
    // Enabled only when every text is non-empty and the event is valid.
    view.isEnabled = textViews.firstOrNull { it.textOf().isEmpty() } == null && event.valid
  }

  override fun invoke() {
    updateEnabled()
  }
}
