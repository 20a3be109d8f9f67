package com.dravotec.huixue.library.utils.rxbus.event

import android.support.v4.app.Fragment

/** Asks the host screen to show [fragment] (tagged [tag]). */
class CommonFragmentEvent(val fragment: Fragment, val tag: String)

/** The user left the classroom of a lesson of course [courseId]. */
class CourseIdEvent(val courseId: String)
