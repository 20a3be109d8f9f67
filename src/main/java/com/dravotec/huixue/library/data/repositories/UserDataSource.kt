package com.dravotec.huixue.library.data.repositories

/** The user's account and profile on the server. */
interface UserDataSource {
    // account

    // mine
}
