package com.dravotec.huixue

import android.app.Application
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.dravotec.huixue.library.data.kodein.AppKodein
import com.dravotec.huixue.library.data.kodein.appModule

open class HxApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        AppKodein.kodein.clear()
        AppKodein.kodein.addImport(appModule(this))
        initRouter()
    }

    /**
     * ARouter finds its tables by scanning the APK's dex files, or through the register calls
     * that its Gradle plugin writes. Neither exists here, so the tables are registered by name,
     * as that plugin would, before ARouter starts.
     */
    private fun initRouter() {
        val register = LogisticsCenter::class.java.getDeclaredMethod("register", String::class.java)
        register.isAccessible = true
        ROUTE_TABLES.forEach { register.invoke(null, "com.alibaba.android.arouter.routes.ARouter$$$it") }
        ARouter.init(this)
    }

    companion object {
        private val ROUTE_TABLES = listOf(
                "Root\$\$arouterapi", "Providers\$\$arouterapi",
                "Root\$\$app", "Root\$\$library", "Providers\$\$library",
                "Root\$\$bizuser", "Providers\$\$bizuser",
                // curriculum
                "Root\$\$bizcloundclass", "Providers\$\$bizcloundclass", "Providers\$\$bizlesson",
                // lessons
                "Root\$\$bizlesson",
                // orders
                "Root\$\$bizpay", "Providers\$\$bizpay"
        )
    }
}
