/*
 * Builds a system download request for a URL using the browser's cookies and user agent, then
 * hands it to the Android download service. The file is saved in the public Downloads directory.
 * downloadFile builds the request through generateRequest, enqueues it, and returns the id that
 * DownloadManager assigns.
 */
package ru.mivitra.torronor.appbase.ui.browser.data

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.webkit.CookieManager
import android.webkit.URLUtil

class BrowserDownloadInteractor {

    fun downloadFile(metadata: RequestMetadata, context: Context): Long {
        val request = generateRequest(metadata)
        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // The returned id is the DownloadManager handle that callers can use later to query or
        // remove this download.
        return downloadManager.enqueue(request)
    }

    private fun generateRequest(metadata: RequestMetadata): DownloadManager.Request {
        val request = DownloadManager.Request(Uri.parse(metadata.url))
        // The WebView's cookies for this URL are copied so that the download runs under the same
        // session as the page.
        val cookie = CookieManager.getInstance().getCookie(metadata.url)

        with(request) {
            setMimeType(metadata.mimeType)
            addRequestHeader(HEADER_COOKIE, cookie)
            addRequestHeader(HEADER_USER_AGENT, metadata.userAgent)
            setDescription(DOWNLOAD_FILE_DESCRIPTION)
            setTitle(
                URLUtil.guessFileName(
                    metadata.url,
                    metadata.contentDisposition,
                    metadata.mimeType
                )
            )
            allowScanningByMediaScanner()
            setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            // The file name is guessed from the same inputs as the title, so the notification
            // title matches the saved file's name.
            setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS,
                URLUtil.guessFileName(
                    metadata.url,
                    metadata.contentDisposition,
                    metadata.mimeType
                )
            )
        }

        return request
    }

    companion object {
        private const val DOWNLOAD_FILE_DESCRIPTION = "Downloading file..."
        private const val HEADER_COOKIE = "cookie"
        private const val HEADER_USER_AGENT = "User-Agent"
    }
}
