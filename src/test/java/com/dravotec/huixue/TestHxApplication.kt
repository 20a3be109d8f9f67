package com.dravotec.huixue

import com.alibaba.android.arouter.launcher.ARouter

/**
 * Robolectric builds this in place of HxApplication for every test. Its classes, and so their
 * statics, live on between tests: ARouter would stay started with the first test's application
 * and its cached providers, so it is made to start afresh.
 */
class TestHxApplication : HxApplication() {

    override fun onCreate() {
        listOf(ARouter::class.java, Class.forName("com.alibaba.android.arouter.launcher._ARouter")).forEach {
            it.getDeclaredField("hasInit").apply { isAccessible = true }.setBoolean(null, false)
        }
        Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear").apply {
            isAccessible = true
        }.invoke(null)
        super.onCreate()
    }
}
