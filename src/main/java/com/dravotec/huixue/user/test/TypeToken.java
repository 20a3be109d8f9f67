package com.dravotec.huixue.user.test;

import com.dravotec.huixue.library.data.channel.cache.SpSource;
import com.dravotec.huixue.library.data.kodein.BaseProvider;

/**
 * This empty subclass keeps SpSource in its generic superclass, where reflection can read
 * it.
 */
public final class TypeToken extends BaseProvider<SpSource> {
}
