package com.dravotec.huixue.user

/**
 * Whether the user has ticked the privacy agreement on the current screen. Read as a condition,
 * it tells whether the screen's submit button may be enabled.
 */
class PrivacyState(var checked: Boolean = false) : () -> Boolean {
    override fun invoke() = checked
}
