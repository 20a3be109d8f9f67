package com.dravotec.huixue.library.common.account

import com.alibaba.android.arouter.launcher.ARouter
import com.dravotec.huixue.library.data.channel.cache.UserInfoCache
import com.dravotec.huixue.library.data.kodein.AppKodein
import com.github.salomonbrys.kodein.instance

/** Sends a user whose session the server refused back to the login screen. */
object LoginHelper {

    /**
     * Forgets the signed-in user and opens the login
     * entrance: the pad one if [pad], else the phone one.
     */
    @JvmStatic
    fun reLogin(pad: Boolean) {
        AppKodein.kodein.instance<UserInfoCache>().clear()
        ARouter.getInstance().build(if (pad) "/hx_user/padUserActivity" else "/hx_user/phoneUserActivity").navigation()
    }
}
