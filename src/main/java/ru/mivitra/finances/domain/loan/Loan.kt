/*
 * Holds one loan's status, dates, amount with currency, paid sum, remainder and penalty.
 */
package ru.mivitra.finances.domain.loan

import java.util.Date

data class Loan(
        val status: LoanStatus,
        val openingDate: Date,
        val closingDate: Date,
        val amount: Double,
        val currency: String,
        val paid: Double,
        val remainder: Double,
        val penalty: Double
)
