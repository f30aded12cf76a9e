/*
 * Checks a nickname only against a maximum length given to the constructor, delegating the check
 * and its result to the shared string length validator.
 */
package ru.mivitra.profile.validators

import ru.mivitra.shared.lib.validators.StringMaxLengthValidator
import ru.mivitra.shared.lib.validators.Validated
import ru.mivitra.shared.lib.validators.Validator
import ru.mivitra.shared.lib.validators.validateAgainst

class NickNameValidator(val NICKNAME_LENGTH_LIMIT: Int) : Validator<String> {

    /**
     * Валидация введенного nickname.
     */
    override fun validate(value: String): Validated<String> {
        return value.validateAgainst(StringMaxLengthValidator(maxLen = NICKNAME_LENGTH_LIMIT))
    }
}
