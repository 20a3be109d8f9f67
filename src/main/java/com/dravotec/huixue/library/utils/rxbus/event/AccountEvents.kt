package com.dravotec.huixue.library.utils.rxbus.event

/** A user has just signed in. */
class LoginEvent
