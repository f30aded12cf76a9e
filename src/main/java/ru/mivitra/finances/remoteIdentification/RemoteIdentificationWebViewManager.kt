/*
 * Drives a single WebView for the remote identification page. The constructor applies its
 * settings. Loading a URL first wipes the cache, the history and all cookies, then makes the view
 * visible. handleGoBack walks back through the web history and, once none is left, wipes and hides
 * the view and reports the press as unhandled. saveState and restoreState carry the web history, a
 * visibility flag and the URL through a Bundle.
 */
package ru.mivitra.finances.remoteIdentification

import android.os.Bundle
import android.view.View.GONE
import android.view.View.VISIBLE
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView

class RemoteIdentificationWebViewManager(private val webView: WebView) {

    /**
     * The last URL passed to remoteIdentification, or the one restored from a Bundle; kept so it
     * survives saveState and restoreState.
     */
    private var url: String? = null

    init {
        initWebView()
    }

    fun remoteIdentification(url: String) {
        this.url = url
        webView.apply {
            // Clearing before loading means each session starts with no cache, history or cookies
            // from an earlier one.
            clearWebView()
            showWebView()
            loadUrl(url)
        }
    }

    /**
     * Обрабатывает нажатие на кнопку Back
     * @return true - Back был обработан, false - нет
     */
    fun handleGoBack(): Boolean {
        // A hidden view has no page to go back in, so the caller handles the press.
        if (webView.visibility != VISIBLE) {
            return false
        }

        return if (webView.canGoBack()) {
            webView.goBack()
            true
        } else {
            // With no history left the session ends: the view is wiped and hidden, and false tells
            // the caller to navigate away.
            clearAndHideWebView()
            false
        }
    }

    fun saveState(outState: Bundle) {
        saveWebViewState(outState)
        saveUrlsState(outState)
    }

    fun restoreState(inState: Bundle) {
        restoreWebViewState(inState)
        restoreUrlsState(inState)
    }

    private fun initWebView() {
        webView.settings.apply {
            javaScriptEnabled = true
            loadWithOverviewMode = true
            useWideViewPort = true
            builtInZoomControls = true
            displayZoomControls = false
            // Pages always come from the network, never from the HTTP cache.
            cacheMode = WebSettings.LOAD_NO_CACHE
        }
    }

    private fun clearAndHideWebView() {
        clearWebView()
        hideWebView()
    }

    private fun clearWebView() {
        webView.apply {
            clearCache(true)
            clearHistory()
        }
        // CookieManager is one instance for the whole app, so this removes cookies for every
        // WebView in the process. The null callback means no completion notice, and flush writes
        // the now-empty store to storage.
        with(CookieManager.getInstance()) {
            removeAllCookies(null)
            flush()
        }
    }

    private fun showWebView() {
        webView.apply {
            if (visibility != VISIBLE) visibility = VISIBLE
        }
    }

    private fun hideWebView() {
        webView.apply {
            if (visibility == VISIBLE) visibility = GONE
        }
    }

    private fun saveWebViewState(outState: Bundle) {
        webView.saveState(outState)
        outState.putBoolean(BUNDLE_WEB_VIEW_IS_VISIBLE, webView.visibility == VISIBLE)
    }

    private fun saveUrlsState(outState: Bundle) {
        outState.putString(BUNDLE_URL, url)
    }

    private fun restoreWebViewState(inState: Bundle) {
        webView.restoreState(inState)
        // A Bundle without the flag defaults to false, which leaves the view GONE.
        webView.visibility = if (inState.getBoolean(BUNDLE_WEB_VIEW_IS_VISIBLE, false)) VISIBLE else GONE
    }

    private fun restoreUrlsState(inState: Bundle) {
        url = inState.getString(BUNDLE_URL)
    }

    companion object {
        private const val BUNDLE_URL = "BUNDLE_URL_REMOTE_IDENTIFICATION"
        private const val BUNDLE_WEB_VIEW_IS_VISIBLE = "BUNDLE_WEB_VIEW_REMOTE_IDENTIFICATION_IS_VISIBLE"
    }
}
