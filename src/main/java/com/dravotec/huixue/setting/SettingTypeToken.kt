package com.dravotec.huixue.setting

import c.o.c.a.n_2
import core.common.app.library.data.storage.prefs.EnvironmentStore

/**
 * Fixes EnvironmentStore as the type argument for the store lookup in SettingFragment.
 */
class SettingTypeToken: n_2<EnvironmentStore>()
