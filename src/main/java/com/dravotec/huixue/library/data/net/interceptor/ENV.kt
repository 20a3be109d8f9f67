package com.dravotec.huixue.library.data.net.interceptor

/** The server environment the app talks to. */
enum class ENV { TEST, RELEASE, PRERELEASE }
