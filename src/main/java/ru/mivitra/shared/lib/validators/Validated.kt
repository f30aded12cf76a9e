/*
 * Result of a Validator: Ok carries the value with a null error, and Error carries only the
 * message.
 */
package ru.mivitra.shared.lib.validators

sealed class Validated<T>(val value: T?, val error: String?) {

    class Ok<U>(value: U): Validated<U>(value, null)
    class Error<U>(error: String) : Validated<U>(null, error)

    val isError: Boolean
        get() = error != null

    val isValid: Boolean
            get() = error == null
}
