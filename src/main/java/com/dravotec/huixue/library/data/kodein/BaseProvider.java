package com.dravotec.huixue.library.data.kodein;

import com.github.salomonbrys.kodein.TypeReference;

/**
 * A Kodein type token for Java callers: an empty subclass keeps the bound type in its generic
 * superclass, so AppKodein.kodein.Instance(new XProvider(), null) finds it. Written in Java
 * because Kodein keeps TypeReference internal to Kotlin.
 */
public abstract class BaseProvider<T> extends TypeReference<T> {
}
