package com.dravotec.huixue.pad.user.test;

import com.dravotec.huixue.library.data.channel.cache.SpSource;
import com.dravotec.huixue.library.data.kodein.BaseProvider;

/**
 * The type token of the app's prefs store, which the test-settings screen looks up.
 */
final class EnvModule extends BaseProvider<SpSource> {
}
