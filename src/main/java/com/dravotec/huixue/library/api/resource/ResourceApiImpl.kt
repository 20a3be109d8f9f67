/*
 * A ResourceApi whose init does nothing with the given context.
 */
package com.dravotec.huixue.library.api.resource

import android.content.Context
import com.dravotec.huixue.library.router.ResourceApi

class ResourceApiImpl : ResourceApi {
    override fun init(context: Context?) {}
}
