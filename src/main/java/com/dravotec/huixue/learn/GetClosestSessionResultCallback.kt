/*
 * Ignores a failed closest-session result; this shared object holds no presenter and updates no
 * view.
 */
package com.dravotec.huixue.learn

import com.dravotec.huixue.library.data.channel.api.entities.respond.ClosestSession
import com.dravotec.huixue.library.data.net.core.HxResult

object GetClosestSessionResultCallback : (HxResult<List<ClosestSession>>) -> Unit {
    override fun invoke(result: HxResult<List<ClosestSession>>) = Unit
}
