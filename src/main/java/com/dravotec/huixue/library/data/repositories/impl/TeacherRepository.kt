package com.dravotec.huixue.library.data.repositories.impl

import com.dravotec.huixue.library.data.channel.api.entities.respond.TeacherPublicityInfo
import com.dravotec.huixue.library.data.channel.api.entities.respond.TeacherPublicityInfoContainer
import com.dravotec.huixue.library.data.net.core.HxResult
import com.github.salomonbrys.kodein.instance
import core.app.common.util.ext.RxLifecycleUtils
import core.app.library.base.data.di.KodeinHolder
import core.app.library.base.data.remote.api.TeacherService
import core.app.library.base.data.source.TeacherDataSource
import j.b.f_2

/**
 * The service defaults to the instance bound in the app-wide Kodein container, so callers may pass
 * their own.
 */
class TeacherRepository(
    private val teacherService: TeacherService = KodeinHolder.kodein.instance()
) : TeacherDataSource {

    override fun getTeacherPublicityInfo(pageStartIndex: Int, pageSize: Int): f_2<HxResult<List<TeacherPublicityInfo>>> {
        with(RxLifecycleUtils) {
            return teacherService.getTeacherPublicityInfo(pageStartIndex, pageSize)
                    .applyTransformer()
                    .mapResult(emptyList(), false) { result: HxResult<TeacherPublicityInfoContainer> ->
                        result.data?.info ?: emptyList()
                    }
        }
    }

    // questions
}
