/*
 * Carries one request body; every property has a default, so KefuOrder() with no arguments is a
 * valid value.
 */
package com.dravotec.huixue.library.data.channel.api.entities.request

import java.io.Serializable

/**
 * Elements of fields must also be Serializable, or Java serialization of this object fails at
 * runtime.
 */
data class KefuOrder(val _id: String = "",
                     val action: String = "",
                     val comment: String = "",
                     val createUser: String = "",
                     val customerId: String = "",
                     val fields: List<Field> = emptyList(),
                     val flowName: String = "",
                     val number: String = "",
                     val priority: String = "",
                     val stepName: String = "",
                     val targetUser: String = "") : Serializable
