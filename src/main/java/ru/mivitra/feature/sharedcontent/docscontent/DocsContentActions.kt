/*
 * Callbacks the docs-content screen uses to show a message, open a file URI, control a document's
 * download and toggle its selection by id.
 */
package ru.mivitra.feature.sharedcontent.docscontent

import android.net.Uri

import androidx.annotation.StringRes

interface DocsContentActions {
    fun showLongToast(@StringRes textRes: Int)
    fun openFile(fileUri: Uri, @StringRes noAppToOpenUriTextRes: Int)
    fun startOrResumeDownloadDocContent(id: Long)
    fun pauseDownloadDocContent(id: Long)
    fun selectDocContent(id: Long)
    fun unselectDocContent(id: Long)
}
