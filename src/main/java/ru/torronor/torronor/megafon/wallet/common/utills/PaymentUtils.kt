/*
 * Classifies a payment amount as LESS, MORE, CORRECT or WRONG. The limit-aware versions compare
 * the number with min and max first, and only an amount inside both bounds reaches the format
 * check on text. The Double-only versions turn the number into plain text before that same check.
 */
package ru.torronor.torronor.megafon.wallet.common.utills

import android.util.Log
import java.math.BigDecimal
import ru.torronor.torronor.megafon.wallet.presentation.enums.PaymentAmountCorrection

fun getPaymentAmountCorrection(amountStr: String, amount: Double, min: Double, max: Double): PaymentAmountCorrection {
    Log.e("TAG", "getPaymentAmountCorrection: amountStr = $amountStr amount = $amount min = $min max = $max", )
    // Bounds are inclusive: an amount equal to min or max goes on to the format check. Example:
    // 4.99 with min 5 gives LESS, and 5.0 with min 5 is then format-checked.
    if (amount * 100 < min * 100) {
        return PaymentAmountCorrection.LESS
    } else if (amount * 100 > max * 100) {
        return PaymentAmountCorrection.MORE
    }
    // The text is checked here, not amount, so the two can disagree. Accepts digits with an
    // optional '.' or ',' and one or two digits after it: "12", "12,5" and "12.50" pass, while
    // "12.", ".5", "1.234" and "-1" give WRONG.
    val rgx = "^([0-9]+)(([.,])[0-9]{1,2})?$"
    val result: Boolean = rgx.toRegex().matches(amountStr)
    return if (result) {
        PaymentAmountCorrection.CORRECT
    } else {
        PaymentAmountCorrection.WRONG
    }
}

/**
 * Format check only, with no limits.
 */
fun getPaymentAmountCorrection(amountStr: String): PaymentAmountCorrection {
    val rgx = "^([0-9]+)(([.,])[0-9]{1,2})?$"
    val result: Boolean = rgx.toRegex().matches(amountStr)
    return if (result) {
        PaymentAmountCorrection.CORRECT
    } else {
        PaymentAmountCorrection.WRONG
    }
}

// The format check of an amount, on its plain text, so 1.0E7 is checked as "10000000".
fun getPaymentAmountCorrection(amount: Double): PaymentAmountCorrection = getPaymentAmountCorrection(plainAmountText(amount))

/**
 * Uses the same inclusive limits as the text version, but the format check runs on the number's
 * own plain text. Example: 10.5 inside the limits gives "10.5" and CORRECT.
 */
fun getPaymentAmountWithLimitCorrection(amount: Double, min: Double, max: Double): PaymentAmountCorrection {
    if (amount * 100 < min * 100) {
        return PaymentAmountCorrection.LESS
    } else if (amount * 100 > max * 100) {
        return PaymentAmountCorrection.MORE
    }
    // The shared format check; 0.30000000000000004 gives WRONG even inside the limits.
    return getPaymentAmountCorrection(amount)
}

// The Double's text in plain (non-exponent) form, so 1.0E7 gives "10000000".
private fun plainAmountText(amount: Double): String =
    if (amount.isFinite()) BigDecimal.valueOf(amount).toPlainString() else amount.toString()
