/*
 * Three intents of the mobile loan screen: the screen opened, refresh the active loan, or get it.
 */
package ru.mivitra.finances.domain.mobileloan

import ru.mivitra.finances.domain.common.Intent

sealed class MobileLoanIntent : Intent() {
    object OnOpenScreen : MobileLoanIntent()
    object RefreshActiveLoan : MobileLoanIntent()
    object GetActiveLoan : MobileLoanIntent()
}
