package com.dravotec.huixue.library.utils.rxbus.event

/** Asks the lessons tab's course lists to reload: the list of [tabCode], or every list when [forceRefresh]. */
class HomeRefreshEvent(val tabCode: Int, val forceRefresh: Boolean)

/** A course list of the lessons tab finished reloading. */
class HomeFinishRefreshEvent(val tabCode: Int)

/** The learn screen has no lesson to come and the user asks to buy one. */
class EmptyClosestEvent
