/*
 * Describes download progress: loading with a progress value that starts at 0, complete, or error
 * with an optional message.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.helpers.target_window

sealed class DownloadState {
    data class Loading(val progress: Int = 0) : DownloadState()
    data object Complete : DownloadState()
    data class Error(val message: String? = null) : DownloadState()
}
