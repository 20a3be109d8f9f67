/*
 * Discards an error from the closest-session request; no view is touched.
 */
package com.dravotec.huixue.learn

object GetClosestSessionErrorCallback : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = Unit
}
