/*
 * Replaces null data in a student judgement result with an empty list in place and keeps non-null
 * data as it is.
 */
package com.dravotec.huixue.library.data.repositories.impl

import com.dravotec.huixue.library.data.channel.api.entities.respond.StudentJudgement
import com.dravotec.huixue.library.data.net.core.HxResult

object TeacherStudentJudgementHandler : Function1<HxResult<List<StudentJudgement>>, Unit> {
    override fun invoke(result: HxResult<List<StudentJudgement>>) {
        result.data = result.data ?: emptyList()
    }
}
