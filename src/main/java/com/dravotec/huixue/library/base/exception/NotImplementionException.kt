/*
 * An unchecked exception that carries only the given message.
 */
package com.dravotec.huixue.library.base.exception

class NotImplementionException(message: String) : RuntimeException(message)
