package com.dravotec.huixue.library.utils.rxbus.event

/** The server no longer accepts the signed-in user: the main screen asks to log in again. */
class AccessInvalidEvent

/** Asks the main screen to show its curriculum tab. */
class SelectCurriculumTabEvent
