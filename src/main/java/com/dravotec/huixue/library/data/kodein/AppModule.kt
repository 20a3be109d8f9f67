package com.dravotec.huixue.library.data.kodein

import android.app.Application
import android.content.Context
import com.dravotec.huixue.library.data.channel.api.PayService
import com.dravotec.huixue.library.data.channel.cache.ContractConfirmCache
import com.dravotec.huixue.library.data.channel.cache.SpSource
import com.dravotec.huixue.library.data.channel.cache.UserInfoCache
import com.dravotec.huixue.library.data.channel.cache.impl.ContractConfirmCacheImpl
import com.dravotec.huixue.library.data.channel.cache.impl.HxSpImpl
import com.dravotec.huixue.library.data.channel.cache.impl.UserSpImpl
import com.dravotec.huixue.library.data.net.core.ApiClient
import com.dravotec.huixue.library.data.repositories.PayDataSource
import com.dravotec.huixue.library.data.repositories.impl.PayRepository
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.singleton
import retrofit2.Retrofit

/** Everything the app resolves through [AppKodein]. */
fun appModule(application: Application) = Kodein.Module {
    bind<Context>() with instance(application)
    bind<HxSpImpl>() with singleton { HxSpImpl() }
    bind<SpSource>() with singleton { instance<HxSpImpl>() }
    bind<UserSpImpl>() with singleton { UserSpImpl() }
    bind<UserInfoCache>() with singleton { instance<UserSpImpl>() }
    bind<ContractConfirmCache>() with singleton { ContractConfirmCacheImpl() }
    bind<Retrofit>() with singleton { ApiClient.retrofit(instance()) }


    // account

    // mine

    // orders
    bind<PayService>() with singleton { instance<Retrofit>().create(PayService::class.java) }
    bind<PayDataSource>() with singleton { PayRepository(instance()) }

    // curriculum

    // lessons

    // playback

    // questions
}
