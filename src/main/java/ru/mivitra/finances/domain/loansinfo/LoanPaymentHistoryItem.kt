/*
 * Records one loan payment's date, amount and source as text.
 */
package ru.mivitra.finances.domain.loansinfo

import java.util.Date

data class LoanPaymentHistoryItem(
        val date: Date,
        val amount: Double,
        val paymentSource: String
)
