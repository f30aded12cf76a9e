/*
 * Groups loan entries into two lists: active and history.
 */
package ru.mivitra.finances.domain.loansinfo

data class LoansInfo(val activeLoansInfoItems: List<LoansInfoItem>, val loansInfoItemsHistory: List<LoansInfoItem>)
