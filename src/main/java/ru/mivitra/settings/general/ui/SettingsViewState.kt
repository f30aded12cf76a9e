/*
 * Describes each state the general settings screen can be put in. These are a version string,
 * error messages given as string resources or as raw text, in-progress markers for three toggles,
 * and the new values of those toggles. The three toggle error states also carry a previousState
 * Boolean beside the message.
 */
package ru.mivitra.settings.general.ui

import androidx.annotation.StringRes

sealed interface SettingsViewState {
    class VersionState(val version: String) : SettingsViewState
    class ErrorState(@StringRes val resIdText: Int) : SettingsViewState
    class ErrorChangeGsmRoutingState(@StringRes val resIdText: Int, val previousState: Boolean) : SettingsViewState
    class ErrorChatBotAttachmentState(@StringRes val resIdText: Int, val previousState: Boolean) : SettingsViewState
    class ErrorSaveToGalleryState(@StringRes val resIdText: Int, val previousState: Boolean) : SettingsViewState
    /**
     * text is nullable, so consumers must handle a missing message.
     */
    class ErrorMessageState(val text: String?) : SettingsViewState
    class ChangingGsmRoutingState : SettingsViewState
    class ChangingChatBotAttachmentState : SettingsViewState
    class ChangingSaveToGalleryState : SettingsViewState
    class SetGsmRoutingState(val isEnable: Boolean) : SettingsViewState
    class SetChatBotAttachmentState(val isEnable: Boolean) : SettingsViewState
    class SetSaveToGalleryState(val isEnable: Boolean) : SettingsViewState
}
