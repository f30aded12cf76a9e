/*
 * Rejects any Int below minValue with "too_short"; minValue itself passes and is wrapped in Ok.
 */
package ru.mivitra.shared.lib.validators

class IntMinValueValidator(private val minValue: Int) : Validator<Int> {
    override fun validate(value: Int): Validated<Int> {
        return if (value < minValue) {
            Validated.Error("too_short")
        } else {
            Validated.Ok(value)
        }
    }
}
