/*
 * Implements SpSource on a lazily created preference store named default_share_preference, opened
 * in multi-process mode. It reads the privacy-agreement flag and keeps recent search items as one
 * JSON string under a single key.
 */
package com.dravotec.huixue.library.data.channel.cache.impl

import android.content.Context
import com.github.salomonbrys.kodein.instance

import com.dravotec.huixue.library.data.channel.cache.SpSource
import com.dravotec.huixue.library.data.kodein.AppKodein
import com.dravotec.huixue.library.data.storage.PrefStore
import com.dravotec.huixue.library.data.storage.PrefStores

class HxSpImpl : SpSource {

    override val yxSp: PrefStore by lazy { PrefStores.create(AppKodein.kodein.instance(), "default_share_preference", Context.MODE_MULTI_PROCESS) }

    /**
     * 是否同意隐私协议
     */
    override fun isAgreeThePrivacy(): Boolean {
        return yxSp.getBoolean("KEY_AGREE_THE_PRIVACY",false)
    }
    override fun setSearchItems(json:String){
        yxSp.putString("KEY_SEARCH_ITEMS",json)
    }
    override fun getSearchItems():String{
        // Defaults to "[]" so an unset value still reads as an empty JSON array.
        return yxSp.getString("KEY_SEARCH_ITEMS","[]")
    }
}
