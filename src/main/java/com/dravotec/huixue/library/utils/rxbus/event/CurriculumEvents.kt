package com.dravotec.huixue.library.utils.rxbus.event

import android.support.v4.app.Fragment

/** Asks the host screen to show [fragment] (tagged [tag]). */
class CommonFragmentEvent(val fragment: Fragment, val tag: String)

/** The user left the classroom of a lesson of course [courseId]. */
class CourseIdEvent(val courseId: String)

/** Reloads the history list of tab [tabCode] (1002 one-to-one, 1003 class courses) for [subject] (null: every list). */
class SearchLessonRefreshEvent(val tabCode: Int, val subject: String?)

/** A history list finished loading. */
class SearchLessonFinishEvent

/** The user wants to choose lessons (from an empty history list). */
class ToXuankeEvent
