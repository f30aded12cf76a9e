/*
 * Bundles what all rows of one adapter share: a dd.MM.yyyy date format, a history binder that uses
 * it, and a mutable map of showing statuses.
 */
package ru.mivitra.finances.loansinfo

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

class LoansInfoItemViewHolderSettings(
    val dateFormat: DateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.ENGLISH),
    val loanPaymentHistoryItemBinder: LoanPaymentHistoryItemBinder =
        LoanPaymentHistoryItemBinder(dateFormat),
    val loanPaymentHistoryShowingStatuses: MutableMap<String, Boolean> = mutableMapOf()
)
