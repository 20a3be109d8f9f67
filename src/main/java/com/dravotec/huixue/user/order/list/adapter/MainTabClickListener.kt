/*
 * Handles a click by routing through ARouter to the main activity path, with the jump-tab
 * parameter set to 0.
 */
package com.dravotec.huixue.user.order.list.adapter

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter

class MainTabClickListener: View.OnClickListener {
    override fun onClick(v: View?) {
        ARouter.getInstance().build("/hx_main/mainActivity").withInt("MAIN_ACTIVITY_JUMP_TAB_PARAM", 0).navigation()
    }
}
