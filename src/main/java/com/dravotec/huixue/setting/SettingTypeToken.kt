package com.dravotec.huixue.setting

import com.dravotec.huixue.library.data.kodein.BaseProvider as n_2
import com.dravotec.huixue.library.data.channel.cache.SpSource as EnvironmentStore

/**
 * Fixes EnvironmentStore as the type argument for the store lookup in SettingFragment.
 */
class SettingTypeToken: n_2<EnvironmentStore>()
