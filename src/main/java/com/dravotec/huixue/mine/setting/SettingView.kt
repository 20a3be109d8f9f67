package com.dravotec.huixue.mine.setting

import com.dravotec.huixue.setting.SettingCallback

/** The pad settings host: the phone one's callbacks and the account cancellation screen. */
interface SettingView : SettingCallback {
    fun gotoCancellation()
}
