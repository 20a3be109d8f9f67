package com.dravotec.huixue.library.data.kodein

import com.github.salomonbrys.kodein.conf.ConfigurableKodein

/** The app's one Kodein container; the Application fills it at start. */
object AppKodein {
    @JvmField
    val kodein = ConfigurableKodein(mutable = true)
}
