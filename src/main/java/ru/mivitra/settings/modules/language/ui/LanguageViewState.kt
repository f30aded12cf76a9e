/*
 * Defines the states of the language screen; each state carries only what its rendering needs,
 * such as a resource id, message or locale.
 */
package ru.mivitra.settings.modules.language.ui

interface LanguageViewState {

    class LoadingState : LanguageViewState

    class ErrorState(val resIdText: Int) : LanguageViewState

    class ErrorMessageState(val text: String?) : LanguageViewState

    class LanguageSelectedState : LanguageViewState

    class LanguageState(val locale: String) : LanguageViewState

}
