/*
 * Sealed auth methods; Kodik carries a value, empty by default.
 */
package ru.mivitra.cmp.plib.api.session

sealed class AuthMethod {
  enum class Supported {
    Kodik
  }

  data class Kodik(
    val value: String = ""
  ) : AuthMethod()
}
