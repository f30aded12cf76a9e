/*
 * Checks that an amount string is a positive number, optionally capped by maxValue, and returns
 * either the original text or an error message.
 */
package ru.mivitra.finances.interactors.validators

import ru.mivitra.finances.utils.Validated

object NumericPositiveValidator {
    fun validate(amount: String?, maxValue: Double? = null): Validated<String> {
        if (amount.isNullOrEmpty()) return Validated.error("amount is empty")

        // A comma is accepted as the decimal separator, so "12,5" parses as 12.5, but Validated.ok
        // still carries the untouched input.
        val amountNormalized = amount.replace(",", ".")
        try {
            val amountDouble = amountNormalized.toDouble()

            if (amountDouble <= 0) return Validated.error("amount is not positive")

            maxValue?.let {
                // A value equal to maxValue passes; only larger ones fail.
                if (amountDouble > maxValue) return Validated.error("amount is not correct")
            }

            return Validated.ok(amount)
        } catch (th: Exception) {
            // Any parse failure, such as "abc" or "1.2.3", ends here.
            return Validated.error("amount is not correct")
        }
    }
}
