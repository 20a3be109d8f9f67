package com.dravotec.huixue.library.utils.rxbus.event

/** The user's grade changed; the new one is in the user cache. */
class GradeChangedEvent

/** The user's avatar changed; the new one is in the user cache. */
class AvatarChangedEvent
