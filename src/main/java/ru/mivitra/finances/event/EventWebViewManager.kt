/*
 * Drives one WebView that shows a single event page: settings are applied at construction, and
 * showEvent wipes cache, history and cookies, makes the view visible and loads the address. The
 * url field records whether an event is shown and is what hasEvent reports. saveState and
 * restoreState move web history, visibility and url through a Bundle under this class's own keys.
 * An inner web client turns main-frame load results into EventUrlLoader calls, and handleGoBack
 * walks web history until it runs out, then clears and hides the view.
 */
package ru.mivitra.finances.event

import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import ru.mivitra.torronor.shared.android.webkit.TorronorWebViewClient

class EventWebViewManager(
    private val webView: WebView,
    private val eventUrlLoader: EventUrlLoader
) {

    companion object {

        private const val BUNDLE_URL = "BUNDLE_EVENT_URL"

        private const val BUNDLE_WEB_VIEW_IS_VISIBLE = "BUNDLE_WEB_VIEW_EVENT_IS_VISIBLE"
    }

    /**
     * Null until showEvent runs or a bundle containing a url is restored.
     */
    private var url: String? = null

    init {
        initWebView()
    }

    private fun initWebView() {
        webView.apply {
            webChromeClient = WebChromeClient()
            settings.apply {
                javaScriptEnabled = true
                loadWithOverviewMode = true
                useWideViewPort = true
                mediaPlaybackRequiresUserGesture = false
                builtInZoomControls = true
                displayZoomControls = false
                // Pages are always fetched from the network rather than from the cache.
                cacheMode = WebSettings.LOAD_NO_CACHE
            }
        }
    }

    fun showEvent(url: String) {
        this.url = url
        val webView = webView
        // Wiping first keeps an earlier page's cache, history and cookies from carrying over;
        // CookieManager is process-wide, so every WebView in the app loses its cookies.
        webView.clearWebView()
        webView.showWebView()
        webView.loadUrl(url)
        webView.webViewClient = EventWebViewClient()
    }

    /**
     * Осуществляет возврат по истории веб-страниц.
     * @return `true` если обработка события полностью выполнена.
     */
    fun handleGoBack(): Boolean {
        val webView = webView
        // Visible with history: step back, return true. Visible without history: clear, hide,
        // return false. Hidden: return false.
        val isVisible = webView.visibility == View.VISIBLE
        if (isVisible) {
            if (webView.canGoBack()) {
                webView.goBack()
            } else {
                clearAndHideWebView()
                return false
            }
        }
        return isVisible
    }

    private fun clearAndHideWebView() {
        webView.apply {
            clearWebView()
            hideWebView()
        }
    }

    private fun WebView.clearWebView() {
        // true also deletes the cache files on disk, not only the in-memory cache.
        clearCache(true)
        clearHistory()
        with(CookieManager.getInstance()) {
            // Removal runs asynchronously with no callback; flush writes the cookie store to
            // persistent storage.
            removeAllCookies(null)
            flush()
        }
    }

    private fun WebView.showWebView() {
        if (visibility != View.VISIBLE) {
            visibility = View.VISIBLE
        }
    }

    private fun WebView.hideWebView() {
        if (visibility == View.VISIBLE) {
            visibility = View.GONE
        }
    }

    fun saveState(outState: Bundle) {
        saveWebViewState(outState)
        saveUrlsState(outState)
    }

    private fun saveWebViewState(outState: Bundle) {
        with(webView) {
            saveState(outState)
            // WebView.saveState keeps history but not view visibility, so visibility is stored
            // separately.
            outState.putBoolean(BUNDLE_WEB_VIEW_IS_VISIBLE, visibility == View.VISIBLE)
        }
    }

    private fun saveUrlsState(outState: Bundle) {
        outState.putString(BUNDLE_URL, url)
    }

    fun restoreState(inState: Bundle) {
        restoreWebViewState(inState)
        restoreUrlsState(inState)
    }

    private fun restoreWebViewState(inState: Bundle) {
        with(webView) {
            restoreState(inState)
            // A bundle without the key restores the view as hidden.
            visibility = if (inState.getBoolean(BUNDLE_WEB_VIEW_IS_VISIBLE, false)) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    private fun restoreUrlsState(inState: Bundle) {
        url = inState.getString(BUNDLE_URL)
        // The client is reattached only when an event was restored, so load callbacks resume for
        // the restored page.
        if (url != null) webView.webViewClient = EventWebViewClient()
    }

    fun hasEvent() = url != null

    private inner class EventWebViewClient : TorronorWebViewClient() {

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            eventUrlLoader.onUrlLoaded()
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
            // Errors of subresources are ignored; a null request is still treated as the main
            // frame.
            if (request?.isForMainFrame == false) return
            // Ошибка ERR_FAILED считается успешной загрузкой страницы.
            val message = error?.description
            // A description of "net::ERR_FAILED" calls onUrlLoaded, while
            // "net::ERR_NAME_NOT_RESOLVED" or a null description calls onErrorUrlLoaded.
            if (message == null || !message.contains("ERR_FAILED")) {
                eventUrlLoader.onErrorUrlLoaded()
            } else {
                eventUrlLoader.onUrlLoaded()
            }
        }
    }
}
