/*
 * Builds the Kodein module that AppKodein holds, with every service bound as a singleton, made on
 * first lookup and then shared. Each interface that has a concrete binding resolves to that same
 * singleton through instance<Impl>(), so the interface and its class give one object. Retrofit is
 * built once from the UserInfoCache binding, and every API service is a proxy created from it.
 * ApiClient reads Context back from AppKodein, so this module must be loaded there before Retrofit
 * is first resolved.
 */
package com.dravotec.huixue.library.data.kodein

import android.app.Application
import android.content.Context
import com.dravotec.huixue.library.data.AppInfo
import com.dravotec.huixue.library.data.Injector
import com.dravotec.huixue.library.data.channel.api.LessonService
import com.dravotec.huixue.library.data.channel.api.PayService
import com.dravotec.huixue.library.data.channel.cache.ContractConfirmCache
import com.dravotec.huixue.library.data.channel.cache.SpSource
import com.dravotec.huixue.library.data.channel.cache.UserInfoCache
import com.dravotec.huixue.library.data.channel.cache.impl.ContractConfirmCacheImpl
import com.dravotec.huixue.library.data.channel.cache.impl.HxSpImpl
import com.dravotec.huixue.library.data.channel.cache.impl.UserSpImpl
import com.dravotec.huixue.library.data.channel.api.UserCenterService
import com.dravotec.huixue.library.data.channel.api.UsersService
import com.dravotec.huixue.library.data.channel.api.VersionService
import com.dravotec.huixue.library.data.net.core.ApiClient
import com.dravotec.huixue.library.data.repositories.UserDataSource
import com.dravotec.huixue.library.data.repositories.impl.UserRepository
import com.dravotec.huixue.library.data.channel.api.TeacherService
import com.dravotec.huixue.library.data.repositories.TeacherDataSource
import com.dravotec.huixue.library.data.repositories.impl.TeacherRepository
import com.dravotec.huixue.library.router.Navigator
import com.dravotec.huixue.library.data.repositories.LessonDataSource
import com.dravotec.huixue.library.data.repositories.impl.LessonRepository
import com.dravotec.huixue.library.data.repositories.PayDataSource
import com.dravotec.huixue.library.data.repositories.impl.PayRepository
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.singleton
import retrofit2.Retrofit

/** Everything the app resolves through [AppKodein]. */
fun appModule(application: Application) = Kodein.Module {
    // Context is the Application, so anything asking for a Context gets an app-wide one, never an
    // Activity.
    bind<Context>() with instance(application)
    bind<HxSpImpl>() with singleton { HxSpImpl() }
    // SpSource and HxSpImpl resolve to the same object, so prefs written through one are seen
    // through the other.
    bind<SpSource>() with singleton { instance<HxSpImpl>() }
    bind<UserSpImpl>() with singleton { UserSpImpl() }
    // UserInfoCache is the UserSpImpl singleton above, and the HTTP client reads login state from
    // it.
    bind<UserInfoCache>() with singleton { instance<UserSpImpl>() }
    bind<ContractConfirmCache>() with singleton { ContractConfirmCacheImpl() }
    // instance() resolves UserInfoCache, inferred from the parameter of retrofit(); the one client
    // serves every service below.
    bind<Retrofit>() with singleton { ApiClient.retrofit(instance()) }


    // account
    bind<AppInfo>() with singleton { AppInfo(instance()) }

    // mine
    bind<UserCenterService>() with singleton { instance<Retrofit>().create(UserCenterService::class.java) }
    bind<VersionService>() with singleton { instance<Retrofit>().create(VersionService::class.java) }
    bind<UsersService>() with singleton { instance<Retrofit>().create(UsersService::class.java) }
    bind<UserRepository>() with singleton { UserRepository() }
    // UserDataSource and UserRepository give the same instance.
    bind<UserDataSource>() with singleton { instance<UserRepository>() }

    // orders
    bind<PayService>() with singleton { instance<Retrofit>().create(PayService::class.java) }
    // PayService is passed here from this container rather than taken from the constructor's
    // AppKodein default.
    bind<PayDataSource>() with singleton { PayRepository(instance()) }

    // curriculum
    bind<Injector>() with singleton { Injector() }
    bind<LessonService>() with singleton { instance<Retrofit>().create(LessonService::class.java) }
    bind<LessonRepository>() with singleton { LessonRepository() }
    // Same aliasing as UserDataSource: both types resolve to one LessonRepository.
    bind<LessonDataSource>() with singleton { instance<LessonRepository>() }

    // lessons
    bind<Navigator>() with singleton { object : Navigator { override fun isLA() = true } }
    bind<TeacherService>() with singleton { instance<Retrofit>().create(TeacherService::class.java) }
    // TeacherRepository is bound only under TeacherDataSource.
    bind<TeacherDataSource>() with singleton { TeacherRepository() }

    // playback

    // questions
}
