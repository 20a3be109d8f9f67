package com.dravotec.huixue.user.entrance;

import common.app.main.core.inject.cache.store.EnvironmentStore;
import common.generic.type.token.TypeReference;

/**
 * Keeps EnvironmentStore as a full generic type so it can still be resolved by type after erasure.
 */
public final class PhoneUsersTypeToken extends TypeReference<EnvironmentStore> { }
