/*
 * States that the finance settings screen renders: the email, the switch value, a pending change
 * and a failed one.
 */
package ru.mivitra.finances.ui.settings

sealed interface FinanceSettingsViewState {

    class ShowEmailState(val email: String) : FinanceSettingsViewState

    class UpdateSwitchEmailCheckState(val isEnable: Boolean) : FinanceSettingsViewState

    class ChangingEmailCheckState() : FinanceSettingsViewState

    class ErrorChangingEmailCheckState(val resIdText: Int, val previousState: Boolean) :
        FinanceSettingsViewState
}
