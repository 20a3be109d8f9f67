package com.dravotec.huixue.library.data

/**
 * Switches of the app's flavour: this build is the HiXue app itself, standalone (not embedded in
 * a host app).
 */
class Injector(val isHiXuePackage: Boolean = true, val isStandalone: Boolean = true)
