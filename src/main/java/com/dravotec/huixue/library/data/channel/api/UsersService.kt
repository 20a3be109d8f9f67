package com.dravotec.huixue.library.data.channel.api

/** Sign-in and account requests, made before a user is signed in. */
interface UsersService {
    // account
}
