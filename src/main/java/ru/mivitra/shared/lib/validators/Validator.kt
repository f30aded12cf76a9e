/*
 * Checks a value and returns the outcome as a Validated.
 */
package ru.mivitra.shared.lib.validators

interface Validator<T> {
    fun validate(value: T): Validated<T>
}
