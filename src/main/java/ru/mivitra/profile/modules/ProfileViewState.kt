/*
 * Lists the states the profile screen can be put into, each one a separate class so a state can be
 * told apart by its type. Three toggles (chat bot attachment, GSM routing, save to gallery) each
 * have the same three states: changing, set to a new value, and error. An error state holds a text
 * resource and the value the toggle had before the change. General errors carry either a string
 * resource id or a raw message that may be null.
 */
package ru.mivitra.profile.modules

import ru.mivitra.profile.mvvm.MvvmViewState

interface ProfileViewState : MvvmViewState {
    class ErrorState(
        val resIdText: Int
    ) : ProfileViewState

    class ErrorMessageState(
        val message: String?
    ) : ProfileViewState

    class LogOutState : ProfileViewState

    class ChangingChatBotAttachmentState : ProfileViewState
    class SetChatBotAttachmentState(val isEnable: Boolean) : ProfileViewState
    class ErrorChatBotAttachmentState(val resIdText: Int, val previousState: Boolean) :
        ProfileViewState

    class ChangingGsmRoutingState : ProfileViewState
    class SetGsmRoutingState(val isEnable: Boolean) : ProfileViewState
    class ErrorChangeGsmRoutingState(val resIdText: Int, val previousState: Boolean) :
        ProfileViewState

    /**
     * The locale is kept as a plain string code.
     */
    class LanguageState(val locale: String) : ProfileViewState

    class ChangingSaveToGalleryState : ProfileViewState
    class SetSaveToGalleryState(val isEnable: Boolean) : ProfileViewState
    class ErrorChangeSaveToGalleryState(val resIdText: Int, val previousState: Boolean) :
        ProfileViewState
}
