/*
 * Browser screen states: a finished download's URL, or an error as a resource or as text.
 */
package ru.mivitra.torronor.appbase.ui.browser

interface BrowserViewState {

    class DownloadFileState(val url: String) : BrowserViewState

    class ErrorState(val resIdText: Int) : BrowserViewState

    class ErrorMessageState(val message: String?) : BrowserViewState
}
