package com.dravotec.huixue.setting

/** What the settings screens ask of their host. */
interface SettingCallback {
    fun onLogout()
    fun gotoAbout()
    fun gotoChangePassword()
    fun gotoPrivacy()
}
