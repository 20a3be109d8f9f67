/*
 * Login's reply, the LoginData that saveLoginInfo takes.
 */
package com.dravotec.huixue.library.data.channel.api.entities.respond

import java.io.Serializable

data class LoginData(val id: String = "") : Serializable
