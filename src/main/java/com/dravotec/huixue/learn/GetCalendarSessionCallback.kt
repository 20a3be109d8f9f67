/*
 * Accepts a pair of results, one of session counts and one of period courses, and discards both.
 */
package com.dravotec.huixue.learn

import com.dravotec.huixue.library.data.channel.api.entities.respond.PeriodCourse
import com.dravotec.huixue.library.data.channel.api.entities.respond.SessionCount
import com.dravotec.huixue.library.data.net.core.HxResult

object GetCalendarSessionCallback : (Pair<HxResult<List<SessionCount>>, HxResult<List<PeriodCourse>>>) -> Unit {
    /**
     * Returns Unit without reading either result.
     */
    override fun invoke(results: Pair<HxResult<List<SessionCount>>, HxResult<List<PeriodCourse>>>) = Unit
}
