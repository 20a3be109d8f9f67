package com.dravotec.huixue.user

/**
 * The reset button's rule beyond "every input is filled": nothing more is asked, so the filled
 * inputs decide alone.
 */
class ResetInputWatcher : () -> Boolean {
    override fun invoke() = true
}
