/*
 * Drives the profile screen by calling the user data source and routing each outcome to the view
 * through uiSubscribeBy callbacks. getUserInfo fills avatar, name and grade. changeAvatar and
 * changeGrade show progress before their request and call getUserInfo again on success, so the
 * view reflects the new data.
 */
package com.dravotec.huixue.mine

import com.github.salomonbrys.kodein.instance
import com.dravotec.huixue.library.common.error.extractMessage as yxHttpMessage
import com.dravotec.huixue.library.data.channel.api.entities.Grade
import com.dravotec.huixue.library.data.channel.cache.UserInfoCache
import com.dravotec.huixue.library.data.kodein.AppKodein
import com.dravotec.huixue.library.data.repositories.UserDataSource

class MinePresenter(
    override val view: MineView,
    userInfoCache: UserInfoCache = AppKodein.kodein.instance(),
    private val userDataSource: UserDataSource = AppKodein.kodein.instance()
) : MinePresenterContract {

    fun getUserInfo() {
        userDataSource.getBasicInfo()
            .uiSubscribeBy(onError = {
                view.showUsername(null)
                view.showAvatar(null)
            }, onFail = {
                view.showUsername(null)
                view.showAvatar(null)
            }) {
                view.showAvatar(it.avatar)
                view.showUsername(it.name)
                // The numeric grade is mapped to its display name by Grade.nameOf before reaching
                // the view.
                view.showGrade(Grade.nameOf(it.grade))
            }
    }

    fun updateSurplusCourseCount() {
        userDataSource.getExtendInfo().uiSubscribeBy(onNext = UpdateSurplusCourseCount(this))
    }

    fun changeAvatar(avatar: String) {
        view.showProgress()
        // Each callback is its own class holding this presenter, reaching view and getUserInfo
        // through it.
        userDataSource.changeAvatar(avatar).uiSubscribeBy(onError = ChangeAvatarError(this), onFinally = ChangeAvatarFinally(this),
                onFail = ChangeAvatarFailure(this), onNext = ChangeAvatarSuccess(this))
    }

    /** Sends the chosen grade; on success the profile is reloaded, which caches it. */
    fun changeGrade(grade: Int) {
        view.showProgress()
        userDataSource.setBasicInfo(grade).uiSubscribeBy(onError = { view.toast(it.yxHttpMessage()) },
                onFinally = { view.dismissProgress() }, onFail = { view.toast(it.msg) }) {
            getUserInfo()
        }
    }
}
