/*
 * Validates user-entered text and grades password strength. A Verifier returns a pass flag plus a
 * message; validate runs one, hands the message to showError and returns the flag, while
 * passwordStrength scores how many character classes appear.
 */
package com.dravotec.huixue.pad.user

/** Checks one input: whether it passes, and the message to show when it does not. */
typealias Verifier = (String) -> Pair<Boolean, String>

private val onlyWordRegex by lazy { Regex("^[a-zA-Z]+\$") }

private val onlyNumberRegex by lazy { Regex("^\\d+\$") }

private val wordNumberRegex by lazy {
  Regex("^(?!\\d+\$)(?![a-zA-Z]+\$)[0-9a-zA-Z]+")
}

val verifyPassword: Verifier = {
  when {
    it.isEmpty() -> false to "请输入密码"
    it.length < 8 -> false to "密码至少8位，请重新输入"
    it.length > 16 -> false to "密码最多16位，请重新输入"
    else -> true to ""
  }
}

val verifyRealName: Verifier = {
  when {
    it.isEmpty() -> false to "请输入姓名"
    it.length > 50 -> false to "姓名过长，请重新输入"
    else -> true to ""
  }
}

inline fun validate(
  target: String,
  verify: Verifier,
  showError: (message: String) -> Unit
): Boolean {
  val (result, message) = verify(target)
  // Called on success too, with an empty message, so an earlier error gets cleared.
  showError(message)
  return result
}

fun String.checkPasswordStrength() = passwordStrength(this)

fun passwordStrength(password: String): Pair<Int, String> {
  val chars = password.toCharArray()
  var hasWord = false
  var hasNumber = false
  var hasOther = false
  for (it in chars) {
    // Only ASCII letters and digits count; spaces, symbols and other scripts count as other.
    if (it in '0'..'9') hasNumber = true
    else if ((it in 'A'..'Z') || (it in 'a'..'z')) hasWord = true
    else hasOther = true
  }

  return when {
    // Example: "abc123" scores 2, "abc1!" scores 3, and an empty password scores 0.
    hasWord && hasNumber && hasOther -> 3 to "强"
    (hasWord && hasNumber) || (hasWord && hasOther) || (hasNumber && hasOther) -> 2 to "中"
    (!hasWord && !hasNumber && !hasOther) -> 0 to ""
    else -> 1 to "弱"
  }
}

inline fun verifyPhoneNumber(
  invalidPhoneSet: MutableSet<String>,
  error: String
): Verifier {
  return {
    when {
      it.isEmpty() -> false to "手机号为空，请输入手机号"
      !Regex("^\\d{11}\$").matches(it) -> false to "手机号格式错误，请重新输入"
      // The set is read on every call, so numbers added to it later are rejected too.
      invalidPhoneSet.contains(it) -> false to error
      else -> true to ""
    }
  }
}
