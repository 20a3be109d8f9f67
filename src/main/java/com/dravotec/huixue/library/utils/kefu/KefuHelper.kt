package com.dravotec.huixue.library.utils.kefu

import android.content.Context
import android.widget.Toast
import com.dravotec.huixue.library.data.channel.api.KefuService
import com.dravotec.huixue.library.data.channel.api.entities.request.Field
import com.dravotec.huixue.library.data.channel.api.entities.request.KefuOrder
import com.dravotec.huixue.library.data.kodein.AppKodein
import com.github.salomonbrys.kodein.instance
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.Retrofit

/**
 * Online service. It stands in for the customer-service chat SDK, which cannot be had here: the
 * user files a complaint (ComplaintDialog), which reaches the server as a customer-service order
 * of [account].
 */
object KefuHelper {

    fun openChat(context: Context, groupId: String, account: String, name: String) {
        ComplaintDialog(context) { type, content ->
            val order = KefuOrder(comment = content, createUser = account, customerId = groupId,
                    fields = listOf(Field("type", type), Field("name", name)))
            AppKodein.kodein.instance<Retrofit>().create(KefuService::class.java).createOrder(order)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ if (!it.isSuccess()) Toast.makeText(context, it.msg, Toast.LENGTH_SHORT).show() },
                            { Toast.makeText(context, it.message, Toast.LENGTH_SHORT).show() })
        }.show()
    }
}
