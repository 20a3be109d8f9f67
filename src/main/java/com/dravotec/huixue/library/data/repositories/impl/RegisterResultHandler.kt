/*
 * Used by register: when data is null, it becomes a bare Any placeholder; otherwise nothing
 * changes.
 */
package com.dravotec.huixue.library.data.repositories.impl

import com.dravotec.huixue.library.data.net.core.HxResult

internal object RegisterResultHandler : (HxResult<Any>) -> Unit {
    override fun invoke(result: HxResult<Any>) {
        if (result.data == null){
            result.data = Any()
        }
    }
}
