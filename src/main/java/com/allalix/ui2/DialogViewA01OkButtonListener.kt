/*
 * A no-op click action, the default onClick of DialogViewA01.okButton.
 */
package com.allalix.ui2

import android.app.Dialog

object DialogViewA01OkButtonListener : (Dialog) -> Unit {
    override fun invoke(dialog: Dialog) {}
}
