/*
 * Formats amounts with a space every three digits and a comma before decimals. SHORT rounds to
 * whole units, so 1234567.891 gives 1 234 568; FULL gives 1 234 567,89.
 */
package ru.mivitra.finances.common

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

enum class FinanceNumberFormatter(private val decimalFormatPattern: String) {

    SHORT("#,##0"),
    FULL("#,##0.00");

    /**
     * Built lazily, once per constant, on its first format call.
     */
    private val formatter: DecimalFormat by lazy {
        DecimalFormatSymbols().apply {
            decimalSeparator = ','
            groupingSeparator = ' '
        }.let {
            DecimalFormat(decimalFormatPattern, it).apply {
                groupingSize = 3
            }
        }
    }

    fun format(number: Double): String {
        return formatter.format(number)
    }
}
