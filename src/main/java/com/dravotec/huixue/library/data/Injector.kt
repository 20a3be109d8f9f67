package com.dravotec.huixue.library.data

/** Which flavour of the app runs: the HiXue package, and a standalone install. */
class Injector(val isHiXuePackage: Boolean = true,
               val isStandalone: Boolean = true)
