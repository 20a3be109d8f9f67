/*
 * A no-op click action, the default onClick of DialogViewA01.cancelButton.
 */
package com.allalix.ui2

import android.app.Dialog

object DialogViewA01CancelButtonListener : (Dialog) -> Unit {
    override fun invoke(dialog: Dialog) {}
}
