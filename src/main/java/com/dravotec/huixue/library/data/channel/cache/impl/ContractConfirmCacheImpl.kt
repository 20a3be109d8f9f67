/*
 * Implements ContractConfirmCache over its own preference store, created lazily on first access
 * with an instance resolved from AppKodein, named concract_share_preference and opened in
 * multi-process mode.
 */
package com.dravotec.huixue.library.data.channel.cache.impl

import android.content.Context
import com.github.salomonbrys.kodein.instance

import com.dravotec.huixue.library.data.channel.cache.ContractConfirmCache
import com.dravotec.huixue.library.data.kodein.AppKodein
import com.dravotec.huixue.library.data.storage.PrefStore
import com.dravotec.huixue.library.data.storage.PrefStores

class ContractConfirmCacheImpl : ContractConfirmCache {

    private val yxSp: PrefStore by lazy { PrefStores.create(AppKodein.kodein.instance(), "concract_share_preference", Context.MODE_MULTI_PROCESS) }



}
