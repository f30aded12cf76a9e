/*
 * Holds the mobile loan screen's data: the active loan and its load status wrapped in a
 * SingleEvent, both null by default.
 */
package ru.mivitra.finances.domain.mobileloan

import ru.mivitra.finances.domain.common.LceStatus
import ru.mivitra.finances.domain.common.SingleEvent
import ru.mivitra.finances.domain.loan.Loan

data class MobileLoanState(
    val activeLoan: Loan? = null,
    val getActiveLoanStatus: SingleEvent<LceStatus<Any>>? = null
)
