package com.dravotec.huixue.library.data

/** The kind of device the app runs on, sent with login and register. */
enum class DeviceType { PHONE, PAD }
