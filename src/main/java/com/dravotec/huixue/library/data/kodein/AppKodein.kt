package com.dravotec.huixue.library.data.kodein

import com.github.salomonbrys.kodein.conf.ConfigurableKodein
import com.github.salomonbrys.kodein.instance

/** The app's one Kodein container; the Application fills it at start. */
object AppKodein {
    @JvmField
    val kodein = ConfigurableKodein(mutable = true)

    inline fun <reified T : Any> get(tag: Any? = null): T = kodein.instance(tag)
}
