/*
 * A (Dialog) -> Unit action whose invoke does nothing with the dialog.
 */
package com.allalix.ui2

import android.app.Dialog

object DialogViewA03ButtonListener : (Dialog) -> Unit {
    override fun invoke(dialog: Dialog) {}
}
