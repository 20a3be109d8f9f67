/*
 * A no-op click action, the default onClick of DialogViewA02.cancelButton.
 */
package com.allalix.ui2

import android.app.Dialog

object DialogViewA02CancelButtonListener : (Dialog) -> Unit {
    override fun invoke(dialog: Dialog) {}
}
