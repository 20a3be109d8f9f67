package com.dravotec.huixue.library.router

/** The app's flavour switch for where a course list's tap leads. */
interface Navigator {
    /** True when a tapped course opens its own page (HomeCourseDetailActivity). */
    fun isLA(): Boolean
}
