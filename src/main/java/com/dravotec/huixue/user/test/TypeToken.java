package com.dravotec.huixue.user.test;

import shared.app.main.lib.config.cache.store.EnvironmentStore;
import c.o.c.a.n_2;

/**
 * This empty subclass keeps EnvironmentStore in its generic superclass, where reflection can read
 * it.
 */
public final class TypeToken extends n_2<EnvironmentStore> {
}
