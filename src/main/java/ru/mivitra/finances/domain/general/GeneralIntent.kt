/*
 * Intents that refresh or get the general info and the active loan; each is a stateless singleton.
 */
package ru.mivitra.finances.domain.general

import ru.mivitra.finances.domain.common.Intent

sealed class GeneralIntent : Intent() {
    object RefreshGeneralInfo : GeneralIntent()
    object GetGeneralInfo : GeneralIntent()
    object RefreshActiveLoan : GeneralIntent()
    object GetActiveLoan : GeneralIntent()
}
