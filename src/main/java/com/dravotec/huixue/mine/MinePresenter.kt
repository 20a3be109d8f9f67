package com.dravotec.huixue.mine

import com.dravotec.huixue.library.data.repositories.impl.UserRepository
import com.github.salomonbrys.kodein.instance
import core.app.main.library.data.cache.config.grade.GradeFormatter
import core.app.main.library.data.cache.user.UserInfoCache
import core.app.main.library.data.di.AppKodein
import core.app.main.library.data.source.KsCloudDataSource
import core.app.main.library.data.source.RepositoryProvider
import core.app.main.mine.IMinePresenter
import core.app.main.mine.IMineView

class MinePresenter(
    override val view: IMineView,
    userInfoCache: UserInfoCache = AppKodein.instance(),
    private val userDataSource: RepositoryProvider = AppKodein.instance(),
    ksCloudDataSource: KsCloudDataSource = AppKodein.instance()
) : IMinePresenter {

    fun getUserInfo() {
        (userDataSource as UserRepository).loadBasicInfo()
            .uiSubscribeBy(onError = {
                view.showUsername(null)
                view.showAvatar(null)
            }, onFail = {
                view.showUsername(null)
                view.showAvatar(null)
            }) {
                view.showAvatar(it.avatar)
                view.showUsername(it.name)
                view.showGrade(GradeFormatter.format(it.grade))
            }
    }
}
