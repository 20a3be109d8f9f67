package com.allalix.ui2

import android.app.Dialog

object DialogViewA02CancelButtonListener : (Dialog) -> Unit {
    override fun invoke(p1: Dialog) {}
}
