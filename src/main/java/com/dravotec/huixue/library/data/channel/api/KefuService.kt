package com.dravotec.huixue.library.data.channel.api

import com.dravotec.huixue.library.data.channel.api.entities.request.KefuOrder
import com.dravotec.huixue.library.data.net.core.HxResult
import io.reactivex.Flowable
import retrofit2.http.Body
import retrofit2.http.POST

/** The server's customer-service endpoint: orders (complaints) the user files. */
interface KefuService {
    @POST("kefu/order")
    fun createOrder(@Body order: KefuOrder): Flowable<HxResult<Any>>
}
