package com.dravotec.huixue.library.data.channel.cache.impl

import com.github.salomonbrys.kodein.instance

import core.app.base.lib.data.cache.contract.ContractConfirmCache
import core.app.base.lib.data.di.AppKodein
import core.storage.prefs.PrefStore
import core.storage.prefs.PrefStores

class ContractConfirmCacheImpl : ContractConfirmCache {

    /**
     * Own prefs file, apart from the other caches; created on first access.
     */
    private val yxSP: PrefStore by lazy { PrefStores.create(AppKodein.kodein.instance(), "concract_share_preference", 4) }



}
