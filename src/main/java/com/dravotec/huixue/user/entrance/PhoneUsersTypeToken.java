package com.dravotec.huixue.user.entrance;

import com.dravotec.huixue.library.data.channel.cache.SpSource;
import com.dravotec.huixue.library.data.kodein.BaseProvider;

/**
 * Keeps SpSource as a full generic type so it can still be resolved by type after erasure.
 */
public final class PhoneUsersTypeToken extends BaseProvider<SpSource> { }
