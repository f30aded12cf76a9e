/*
 * Callbacks, passed to view holders inside the settings object built by the fragment, for toasts,
 * opening a file URI and selecting or unselecting items by id.
 */
package ru.mivitra.feature.sharedcontent.mediacontent

import android.net.Uri

import androidx.annotation.StringRes

interface MediaContentActions {
    fun showLongToast(@StringRes textRes: Int)
    fun openFile(fileUri: Uri, @StringRes noAppToOpenUriTextRes: Int)
    fun selectMediaContent(id: Long)
    fun unselectMediaContent(id: Long)
}
