package com.dravotec.huixue.library.data.kodein

import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.conf.ConfigurableKodein
import com.github.salomonbrys.kodein.instance

/** The app's one Kodein container; the Application fills it at start. */
object AppKodein {
    @JvmField
    val kodein = ConfigurableKodein(mutable = true)

    // curriculum: LessonList1V1PadPresenter's name for the container
    val newInstance: Kodein get() = kodein

    inline fun <reified T : Any> get(tag: Any? = null): T = kodein.instance(tag)
}
