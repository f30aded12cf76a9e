/*
 * Outcomes of saving the selection: a success marker or a failure carrying its Throwable.
 */
package ru.mivitra.chatbackgroundselector.presentation.mvi

sealed class ChatBackgroundSelectorSubscription {
    object SavingBackgroundSelectionSucceed : ChatBackgroundSelectorSubscription()
    class SavingBackgroundSelectionFailed(val error: Throwable) : ChatBackgroundSelectorSubscription()
}
