/*
 * Holds loans info and its load status as a SingleEvent, both null by default.
 */
package ru.mivitra.finances.domain.loansinfo

import ru.mivitra.finances.domain.common.LceStatus
import ru.mivitra.finances.domain.common.SingleEvent

data class LoansInfoState(
        val loansInfo: LoansInfo? = null,
        val getLoansInfoStatus: SingleEvent<LceStatus<Any>?>? = null
)
