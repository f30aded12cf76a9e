/*
 * Status checks on a Loan, and the paid share of its amount as a whole percentage.
 */
package ru.mivitra.finances.common

import ru.mivitra.finances.domain.loan.Loan
import ru.mivitra.finances.domain.loan.LoanStatus

fun Loan.isActive(): Boolean {
    return status == LoanStatus.ACTIVE_NOT_OVERDUE || status == LoanStatus.ACTIVE_OVERDUE
}

fun Loan.isClosed(): Boolean {
    return status == LoanStatus.CLOSED
}

fun Loan.isUnknown(): Boolean {
    return status == LoanStatus.UNKNOWN
}

/**
 * Truncates toward zero: paid 2500 of 10000 gives 25, and 1 of 3 gives 33.
 */
fun Loan.getPaymentProgressPercentage(): Int {
    return ((paid * 100) / amount).toInt()
}
