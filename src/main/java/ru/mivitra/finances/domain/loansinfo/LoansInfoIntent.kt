/*
 * Intents for the loans-info screen: opening it, refreshing, or requesting loans info.
 */
package ru.mivitra.finances.domain.loansinfo

import ru.mivitra.finances.domain.common.Intent

sealed class LoansInfoIntent : Intent() {

    object OnOpenScreen : LoansInfoIntent()

    object RefreshLoansInfo : LoansInfoIntent()

    object GetLoansInfo : LoansInfoIntent()

}
