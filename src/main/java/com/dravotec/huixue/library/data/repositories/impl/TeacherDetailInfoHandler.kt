/*
 * Gives the teacher detail stream a handler for handle() in TeacherRepository that leaves every
 * result untouched.
 */
package com.dravotec.huixue.library.data.repositories.impl

import com.dravotec.huixue.library.data.channel.api.entities.respond.TeacherDetailInfo
import com.dravotec.huixue.library.data.net.core.HxResult

object TeacherDetailInfoHandler: Function1<HxResult<TeacherDetailInfo>, Unit> {
    override fun invoke(result: HxResult<TeacherDetailInfo>) {
    }
}
