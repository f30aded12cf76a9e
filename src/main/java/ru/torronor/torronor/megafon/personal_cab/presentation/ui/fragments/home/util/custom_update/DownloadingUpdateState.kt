/*
 * Models the stages of an app-update download as a fixed set of states. Each state pairs a
 * progress value with a status code taken from UpdateAppWorkManager's constants and an optional
 * message.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.home.util.custom_update

import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.home.util.custom_update.UpdateAppWorkManager.Companion.UPDATE_CANCEL_STATUS
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.home.util.custom_update.UpdateAppWorkManager.Companion.UPDATE_DOWNLOADING_STATUS
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.home.util.custom_update.UpdateAppWorkManager.Companion.UPDATE_ERROR_STATUS
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.home.util.custom_update.UpdateAppWorkManager.Companion.UPDATE_INACTIVE_STATUS
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.home.util.custom_update.UpdateAppWorkManager.Companion.UPDATE_SUCCESS_STATUS

/**
 * The private constructor limits subclasses to the five nested here. Only Downloading carries a
 * non-zero progress, and only Cancel and Error carry a message.
 */
abstract class DownloadingUpdateState private constructor(
    val progress: Int, val statusCode: Int, val message: String?
) {
    object Inactive : DownloadingUpdateState(0, UPDATE_INACTIVE_STATUS, null)
    /**
     * Progress is passed through as given, with no range check, so a -1 "not yet known" value
     * would reach the state unchanged.
     */
    class Downloading(progress: Int) : DownloadingUpdateState(progress, UPDATE_DOWNLOADING_STATUS, null)
    class Cancel(message: String?) : DownloadingUpdateState(0, UPDATE_CANCEL_STATUS, message)
    class Error(message: String?) : DownloadingUpdateState(0, UPDATE_ERROR_STATUS, message)
    object Success : DownloadingUpdateState(0, UPDATE_SUCCESS_STATUS, null)
}
