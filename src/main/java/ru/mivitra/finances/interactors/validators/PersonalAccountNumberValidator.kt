/*
 * Validates an account number against a regular expression and returns either the number or an
 * ErrorFieldId code. Null or empty input fails first, and an empty pattern accepts any non-empty
 * number.
 */
package ru.mivitra.finances.interactors.validators

import java.util.regex.Pattern

import ru.mivitra.finances.interactors.validators.errors.ErrorFieldId
import ru.mivitra.finances.utils.Validated

object PersonalAccountNumberValidator {
    fun validate(number: String?, regexp: String): Validated<String> {
        if (number.isEmptyNumber()) return Validated.error(ErrorFieldId.EMPTY)
        if (regexp.isEmpty()) return Validated.ok(number)
        // The !! holds because isEmptyNumber has already rejected null.
        return if (number!!.isNotValidNumber(regexp)) {
            Validated.error(ErrorFieldId.VALIDATION)
        } else Validated.ok(number)
    }

    private fun String?.isEmptyNumber(): Boolean = this.isNullOrEmpty()

    private fun String.isNotValidNumber(regex: String): Boolean {
        val validatorRegex = Regex(regex).pattern
        val pattern = Pattern.compile(validatorRegex)
        val matcher = pattern.matcher(this)
        // matches() needs the whole string to fit, so "12a" fails against "\d+".
        return !matcher.matches()
    }
}
