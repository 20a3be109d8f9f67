/*
 * Retrofit declarations for the order endpoints, each a Flowable of the server's HxResult
 * envelope, with Any where only success or failure matters.
 */
package com.dravotec.huixue.library.data.channel.api

import com.dravotec.huixue.library.data.channel.api.entities.request.PaymentParam
import com.dravotec.huixue.library.data.channel.api.entities.respond.OrderDetailsInfo
import com.dravotec.huixue.library.data.channel.api.entities.respond.OrderItemInfo
import com.dravotec.huixue.library.data.net.core.HxResult
import io.reactivex.Flowable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** Orders and payment; every call needs a signed-in user. */
interface PayService {
    /**
     * status picks which orders to list and page selects the page of them.
     */
    @GET("order/list")
    fun getOrderList(@Query("status") status: Int, @Query("page") page: Int): Flowable<HxResult<List<OrderItemInfo>>>

    @GET("order/detail")
    fun getOrderDetails(@Query("id") id: String): Flowable<HxResult<OrderDetailsInfo>>

    @POST("order/cancel")
    fun payCancel(@Query("id") id: String): Flowable<HxResult<Any>>

    /**
     * The order id travels in the query and the payment choices in the JSON body; the reply's
     * payload is a String.
     */
    @POST("order/pay")
    fun pay(@Query("id") id: String, @Body param: PaymentParam): Flowable<HxResult<String>>
}
