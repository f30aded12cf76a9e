/*
 * Rejects any Long above maxValue with "too_biggest"; maxValue itself passes and is wrapped in Ok.
 */
package ru.mivitra.shared.lib.validators

class LongMaxValueValidator(private val maxValue: Long) : Validator<Long> {
    override fun validate(value: Long): Validated<Long> {
        return if (value > maxValue) {
            Validated.Error("too_biggest")
        } else Validated.Ok(value)
    }
}
