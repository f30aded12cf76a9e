/*
 * Immutable state holding the general info and the active loan, both null until loaded. It keeps a
 * separate one-shot status for each of the two requests, so their progress is tracked
 * independently.
 */
package ru.mivitra.finances.domain.general

import ru.mivitra.finances.domain.common.LceStatus
import ru.mivitra.finances.domain.common.SingleEvent
import ru.mivitra.finances.domain.loan.Loan

data class GeneralState(
    val generalInfo: GeneralInfo? = null,
    val activeLoan: Loan?   = null,

    val getGeneralInfoStatus: SingleEvent<LceStatus<Any?>?>? = null,
    val getActiveLoanStatus: SingleEvent<LceStatus<Any?>?>? = null
)
