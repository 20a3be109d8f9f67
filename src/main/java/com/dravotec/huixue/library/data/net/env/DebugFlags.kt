package com.dravotec.huixue.library.data.net.env

/** Debug switches of the test-settings screen: toasts of the analytics and tracking events. */
object DebugFlags {
    @JvmField
    var umToast = false

    @JvmField
    var bossToast = false
}
