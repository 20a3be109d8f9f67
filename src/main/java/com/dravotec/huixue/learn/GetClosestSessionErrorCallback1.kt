package com.dravotec.huixue.learn

/**
 * Swallows any error: nothing is shown or rethrown.
 */
object GetClosestSessionErrorCallback1 : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = Unit
}
