/*
 * Starts file downloads for the browser screen and reports their outcome through states.
 * onDownloadFile stores each download id with its URL in urls. onCompleteDownloadFile looks the id
 * up, posts a DownloadFileState with that URL and removes the entry, so each download is reported
 * at most once.
 */
package ru.mivitra.torronor.appbase.ui.browser

import android.app.Application
import android.widget.Toast

import androidx.collection.LongSparseArray
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import ru.mivitra.torronor.appbase.R
import ru.mivitra.torronor.appbase.ui.browser.data.BrowserDownloadInteractor
import ru.mivitra.torronor.appbase.ui.browser.data.RequestMetadata

import timber.log.Timber

class BrowserViewModel(
    application: Application,
    private val downloadInteractor: BrowserDownloadInteractor
) : AndroidViewModel(application) {

    val states by lazy { MutableLiveData<BrowserViewState>() }

    private val urls = LongSparseArray<String>()

    fun onDownloadFile(metadata: RequestMetadata) {
        try {
            val app = getApplication<Application>()
            val requestId = downloadInteractor.downloadFile(metadata, app)
            urls.put(requestId, metadata.url)
            Toast.makeText(app, R.string.wait_download, Toast.LENGTH_SHORT).show()
        } catch (error: Exception) {
            // Any failure to start the download becomes a generic ErrorState, and nothing is
            // stored in urls.
            states.postValue(BrowserViewState.ErrorState(R.string.error))
            Timber.d("onDownloadListener() -> error: ${error.javaClass.simpleName}, \n${error.message}")
        }
    }

    fun onCompleteDownloadFile(requestId: Long) {
        // Ids that were never stored, were already reported, or map to an empty URL are ignored.
        if (isNotValidUrl(requestId)) return
        urls[requestId]?.let { url ->
            states.postValue(BrowserViewState.DownloadFileState(url))
        }
        resetUrl(requestId)
    }

    private fun isNotValidUrl(requestId: Long) = urls[requestId].isNullOrEmpty()

    private fun resetUrl(requestId: Long) {
        urls.delete(requestId)
    }
}
