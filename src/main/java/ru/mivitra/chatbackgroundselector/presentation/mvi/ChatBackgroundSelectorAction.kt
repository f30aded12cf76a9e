/*
 * Actions for the background selector's loading, selection and saving steps. Loading and saving
 * each have started, succeeded and failed variants, and the failed ones carry their Throwable.
 */
package ru.mivitra.chatbackgroundselector.presentation.mvi

import ru.mivitra.chatbackgroundselector.domain.model.DetailedBackgrounds

sealed class ChatBackgroundSelectorAction {
    object BackgroundsLoadingStarted : ChatBackgroundSelectorAction()
    class BackgroundsLoadingSucceed(val payload: DetailedBackgrounds) : ChatBackgroundSelectorAction()
    class BackgroundsLoadingFailed(val error: Throwable) : ChatBackgroundSelectorAction()

    /**
     * Carries the chosen background string and nothing else.
     */
    class BackgroundSelected(val background: String) : ChatBackgroundSelectorAction()

    object SavingBackgroundSelectionStarted : ChatBackgroundSelectorAction()
    object SavingBackgroundSelectionSucceed : ChatBackgroundSelectorAction()
    class SavingBackgroundSelectionFailed(val error: Throwable) : ChatBackgroundSelectorAction()
}
