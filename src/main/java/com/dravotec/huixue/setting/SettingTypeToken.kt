package com.dravotec.huixue.setting

import com.dravotec.huixue.library.data.kodein.BaseProvider
import com.dravotec.huixue.library.data.channel.cache.SpSource

/**
 * Fixes SpSource as the type argument for the store lookup in SettingFragment.
 */
class SettingTypeToken: BaseProvider<SpSource>()
