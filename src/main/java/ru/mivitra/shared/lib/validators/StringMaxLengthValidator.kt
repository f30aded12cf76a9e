/*
 * Rejects strings longer than maxLen with "too_long"; length counts UTF-16 chars, and exactly
 * maxLen passes.
 */
package ru.mivitra.shared.lib.validators

class StringMaxLengthValidator(private val maxLen: Int) : Validator<String> {
    override fun validate(value: String): Validated<String> {
        return if (value.length > maxLen) {
            Validated.Error("too_long")
        } else {
            Validated.Ok(value)
        }
    }
}
