package com.dravotec.huixue.library.router

import com.alibaba.android.arouter.facade.template.IProvider

/** The library module's resource provider (route /hx_resource/default). */
interface ResourceApi : IProvider
