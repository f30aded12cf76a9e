package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.home.util.custom_update

/**
 * The private constructor limits subclasses to these nested states, each with its own negative
 * statusCode from -1 to -5.
 */
abstract class DownloadingUpdateState private constructor(
    val progress: Int, val statusCode: Int, val message: String?
) {
    object Inactive : DownloadingUpdateState(0, -1, null)
    class Downloading(progress: Int) : DownloadingUpdateState(progress, -2, null)
    class Cancel(message: String?) : DownloadingUpdateState(0, -3, message)
    class Error(message: String?) : DownloadingUpdateState(0, -4, message)
    object Success : DownloadingUpdateState(0, -5, null)
}
