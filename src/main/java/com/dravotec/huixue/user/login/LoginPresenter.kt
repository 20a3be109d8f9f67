/*
 * Runs the login screen. At construction it registers itself on the view and loads a map of saved
 * accounts from shared preferences. On login it shows progress, calls the password API and sends
 * the outcome to the view. Success reports the user id to Bugly, posts a login event on RxBus and
 * opens the main screen. Failures show a message chosen from the result code, and the finally
 * callback hides progress in either case.
 */
package com.dravotec.huixue.user.login

import android.content.Context
import com.dravotec.huixue.library.data.channel.api.entities.request.LoginParam
import com.dravotec.huixue.library.data.channel.cache.impl.HxSpImpl
import com.dravotec.huixue.library.data.kodein.AppKodein
import com.dravotec.huixue.library.data.repositories.UserDataSource
import com.dravotec.huixue.library.data.source.remote.PasswordApi
import com.dravotec.huixue.library.data.channel.cache.SpSource
import com.dravotec.huixue.library.data.channel.cache.UserInfoCache
import com.dravotec.huixue.library.utils.rxbus.RxBus
import com.dravotec.huixue.library.utils.rxbus.RxEvents
import com.github.salomonbrys.kodein.instance
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.tencent.bugly.crashreport.CrashReport

/**
 * The defaults come from AppKodein. init casts hxSp to HxSpImpl and login casts userDataSource to
 * PasswordApi, so any injected instance must be of those types or a ClassCastException follows.
 */
class LoginPresenter(
        override val view: LoginView,
        private val userDataSource: UserDataSource = AppKodein.kodein.instance(),
        private val hxSp: SpSource = AppKodein.kodein.instance())
    : LoginPresenterContract {

    private val gson: Gson = Gson()
    /**
     * 从本地读取的已保存账号
     */
    private var accountMap: HashMap<String, LoginParam>

    init {
        view.presenter = this
        // A missing key gives an empty string, and Gson returns null for empty input instead of
        // throwing, which the elvis on accountMap handles.
        val json: String = (hxSp as HxSpImpl).yxSp.getString("accountMapStr", "")
        val saved: HashMap<String, LoginParam>? = try {
            gson.fromJson<HashMap<String, LoginParam>>(json, object : TypeToken<HashMap<String, LoginParam>>() {

            }.type)
        } catch (e: JsonSyntaxException) {
            // Malformed stored JSON is dropped, so the saved-account map starts empty.
            null
        }
        accountMap = saved ?: HashMap()
    }

    /***
     * 上报用户信息到bugly
     */
    fun reportUserToCrash() {
        val userInfoCache: UserInfoCache = AppKodein.kodein.instance()
        // The same cached id is set as the Bugly user id and also stored under the custom key
        // "id".
        CrashReport.setUserId(userInfoCache.getId())
        val context: Context = AppKodein.kodein.instance()
        CrashReport.putUserData(context, "id", userInfoCache.getId())
    }

    /**
     * 登录
     */
    override fun login(loginParam: LoginParam) {
        view.showProgress("登录中")
        (userDataSource as PasswordApi)
                .login(loginParam)
                .uiSubscribeBy(
                        onError = {
                            view.showLoginError("登录失败，请检查你的网络")
                        },
                        onFinally = {
                            view.dismissProgress()
                        },
                        onFail = {
                            when (it.code) {
                                // Codes 1007 and 1006 get fixed messages, and any other failure
                                // code shows the msg returned by the server.
                                1007 -> view.showLoginError("密码错误")
                                1006 -> view.showLoginError("账号不存在")
                                else -> view.showLoginError(it.msg)
                            }
                        },
                        onNext = {
                            /** 上报用户信息到Bugly */
                            reportUserToCrash()
                            /** 发送登录成功事件 */
                            RxBus.postAndCheck(RxEvents.loginEvent.create())
                            /** 跳转到主界面 */
                            view.mainNavigator?.showMainScreen()
                        }
                )
    }
}
