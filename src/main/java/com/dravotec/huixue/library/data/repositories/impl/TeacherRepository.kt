/*
 * Serves teacher data by passing each request to TeacherService and adapting the Flowable it
 * returns. Publicity info runs through RxResults helpers that unwrap a container into its list.
 * Teacher lists pass through as they come. Detail and remark streams go through handle with a
 * handler object for each type. No state is kept apart from the injected service.
 */
package com.dravotec.huixue.library.data.repositories.impl

import com.dravotec.huixue.library.data.channel.api.entities.Subject
import com.dravotec.huixue.library.data.channel.api.entities.respond.StudentJudgement
import com.dravotec.huixue.library.data.channel.api.entities.respond.TeacherDetailInfo
import com.dravotec.huixue.library.data.channel.api.entities.respond.TeacherInfo
import com.dravotec.huixue.library.data.channel.api.entities.respond.TeacherPublicityInfo
import com.dravotec.huixue.library.data.channel.api.entities.respond.TeacherPublicityInfoContainer
import com.dravotec.huixue.library.data.net.core.HxResult
import com.github.salomonbrys.kodein.instance
import com.dravotec.huixue.library.data.channel.api.TeacherService
import com.dravotec.huixue.library.data.kodein.AppKodein
import com.dravotec.huixue.library.data.repositories.TeacherDataSource
import com.dravotec.huixue.library.data.rx.RxResults
import com.dravotec.huixue.library.data.rx.handle
import io.reactivex.Flowable

/**
 * The service defaults to the instance bound in AppKodein; a caller may pass another one.
 */
class TeacherRepository(
    private val teacherService: TeacherService = AppKodein.kodein.instance()
) : TeacherDataSource {

    override fun getTeacherPublicityInfo(pageStartIndex: Int, pageSize: Int): Flowable<HxResult<List<TeacherPublicityInfo>>> {
        with(RxResults) {
            return teacherService.getTeacherPublicityInfo(pageStartIndex, pageSize)
                    .applyTransformer()
                    .mapResult(emptyList(), false) { result: HxResult<TeacherPublicityInfoContainer> ->
                        result.data?.info ?: emptyList()
                    }
        }
    }

    /**
     * Only the subject's id reaches the service, and no transformer or handler is applied here.
     */
    override fun teachers(grade: Int, subject: Subject, page: Int): Flowable<HxResult<List<TeacherInfo>>> =
            teacherService.getTeachers(grade, subject.id, page)

    override fun getTeacherDetailInfo(teacherId: String): Flowable<HxResult<TeacherDetailInfo>> =
            teacherService.getTeacherDetailInfo(teacherId).handle(false, TeacherDetailInfoHandler)

    override fun loadRemarks(teacherId: String, offset: Int): Flowable<HxResult<List<StudentJudgement>>> =
            teacherService.getStudentJudgements(teacherId, offset, 20).handle(false, TeacherStudentJudgementHandler)
}
