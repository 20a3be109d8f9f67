package com.dravotec.huixue.library.utils.rxbus.event

import com.dravotec.huixue.library.data.channel.api.entities.respond.TeachingCase

/** A teacher's page loaded: the texts of its feature tab. */
class TeachFeatureEvent(
        val teachingAdvantage: String,
        val awardExperience: String,
        val teachingExperience: String,
        val teachingFeatures: List<String>
)

/** A teacher's page loaded: the cases of its case tab. */
class TeachCaseEvent(val cases: List<TeachingCase>)
