package com.dravotec.huixue.pad.user

import android.view.View
import android.widget.TextView
import com.dravotec.huixue.user.PrivacyState
import com.dravotec.huixue.library.extensions.getTextAsString

class InputEnabledUpdater(
  private val view: View,
  private val textViews: Array<TextView>,
  private val privacyState: PrivacyState
) : () -> Unit {

  private fun updateEnabled() {
    // Enabled only when every text is non-empty and the privacy box is ticked.
    view.isEnabled = textViews.firstOrNull { it.getTextAsString().isEmpty() } == null && privacyState.checked
  }

  override fun invoke() {
    updateEnabled()
  }
}
