package com.dravotec.huixue.library.widget

/** How strong a typed password is, as [PasswordStrengthView] shows it. */
enum class PasswordStrength { EMPTY, WEAK, MIDDLE, STRONG }
