/*
 * Ties one loan, under a string id, to its payment history.
 */
package ru.mivitra.finances.domain.loansinfo

import ru.mivitra.finances.domain.loan.Loan

data class LoansInfoItem(
        val id: String,
        val loan: Loan,
        val loanPaymentHistory: List<LoanPaymentHistoryItem>
)
