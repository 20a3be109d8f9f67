package com.dravotec.huixue.home

import com.dravotec.huixue.library.data.channel.api.entities.Grade
import com.dravotec.huixue.library.data.channel.cache.UserInfoCache
import com.dravotec.huixue.library.data.kodein.AppKodein
import com.github.salomonbrys.kodein.instance

/** The grade the lessons tab shows courses for; a chosen grade is kept in the user's cache. */
object UserDomain {

    private var grade: Grade? = null

    fun setGrade(grade: Grade) {
        this.grade = grade
        AppKodein.kodein.instance<UserInfoCache>().setGrade(grade.value)
    }

    /** Forgets the grade in use; the next reader takes the kept one again. */
    fun removeGrade() {
        grade = null
    }

    fun currentGrade(): Grade = grade
            ?: Grade.values().firstOrNull { it.value == AppKodein.kodein.instance<UserInfoCache>().getGrade() }
            ?: Grade.CHU_ZHONG
}
