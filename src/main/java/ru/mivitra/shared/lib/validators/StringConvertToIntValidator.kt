/*
 * Accepts a string only when it is non-empty and Koin's isInt accepts it; anything else gets
 * "incorrect_value".
 */
package ru.mivitra.shared.lib.validators

import org.koin.ext.isInt

class StringConvertToIntValidator : Validator<String> {
    override fun validate(value: String): Validated<String> {
        return if (value.isNotEmpty() && value.isInt()) {
            Validated.Ok(value)
        } else {
            Validated.Error("incorrect_value")
        }
    }
}
