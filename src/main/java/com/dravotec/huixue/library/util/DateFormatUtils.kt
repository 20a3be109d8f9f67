package com.dravotec.huixue.library.util

object DateFormatUtils {

    /**
     * Date display styles; callers pick the pattern by type.
     */
    enum class DateType {
        CHINESE_MD_HS
    }
}
