package com.dravotec.huixue.user

/** The host of the account screens, moving between them. */
interface UsersNavigator {
    fun gotoRegister()
    fun gotoResetPassword()
}

/** Leaves the account screens for the app's main screen. */
interface MainNavigator {
    fun showMainScreen()
}
