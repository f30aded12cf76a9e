/*
 * Drives a WebView through a 3D Secure check when a card is added. secure3D wipes cache, history
 * and cookies, shows the view and loads the auth URL. The inner client watches each navigation,
 * and when a URL contains the stored redirect URL it clears and hides the view and calls the
 * success callback. Back presses step through web history or close the view, and
 * saveState/restoreState carry history, visibility and the URLs across recreation.
 */
package ru.mivitra.finances.secure3D

import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

/** Менеджер для обработки авторизации 3D Secure в добавлении карты. */
class Secure3DWebViewManager(
    private val webView: WebView,
    private val onSuccessSecure3D: () -> Unit
) {

    /**
     * Read by the client to recognise the redirect; null until secure3D or restoreState sets it,
     * and while null no URL counts as success.
     */
    private var urls: UrlsForSecure3D? = null

    init {
        initWebView()
    }

    /** Настроить авторизацию по [urls]. */
    fun secure3D(urls: UrlsForSecure3D) {
        // Stored before loading so the very first navigation can already be matched against the
        // redirect URL.
        this.urls = urls
        // Each attempt starts without history or cookies from earlier ones; CookieManager is a
        // process-wide singleton, so all WebView cookies are removed, not only this view's.
        clearWebView()
        showWebView()
        // A null authUrl leaves the view shown but empty.
        urls.authUrl?.also { webView.loadUrl(it) }
    }

    /** Обработать нажатие НАЗАД (если возможно). */
    fun handleGoBack(): Boolean {
        // True only when the press was consumed by web history; with no history left the view is
        // cleared and hidden but false is still returned, so the caller handles the press too.
        return if (webView.visibility == View.VISIBLE) {
            if (webView.canGoBack()) {
                webView.goBack()
                true
            } else {
                clearAndHideWebView()
                false
            }
        } else false
    }

    /** Сохранить состояние. */
    fun saveState(outState: Bundle) {
        saveWebViewState(outState)
        saveUrlsState(outState)
    }

    /** Восстановить состояние. */
    fun restoreState(inState: Bundle) {
        restoreWebViewState(inState)
        restoreUrlsState(inState)
    }

    private fun initWebView() {
        webView.webViewClient = Secure3DWebViewClient()
        with(webView.settings) {
            javaScriptEnabled = true
            loadWithOverviewMode = true
            useWideViewPort = true
            builtInZoomControls = true
            displayZoomControls = false
            cacheMode = WebSettings.LOAD_NO_CACHE
        }
    }

    private fun clearAndHideWebView() {
        clearWebView()
        hideWebView()
    }

    private fun clearWebView() {
        webView.let {
            it.clearCache(true)
            it.clearHistory()
        }
        CookieManager.getInstance().let {
            // A null callback means removal runs asynchronously with no completion notice; flush
            // then persists the cookie store.
            it.removeAllCookies(null)
            it.flush()
        }
    }

    private fun showWebView() {
        if (webView.visibility != View.VISIBLE) {
            webView.visibility = View.VISIBLE
        }
    }

    private fun hideWebView() {
        if (webView.visibility == View.VISIBLE) {
            webView.visibility = View.GONE
        }
    }

    private fun saveWebViewState(outState: Bundle) {
        webView.saveState(outState)
        outState.putBoolean(BUNDLE_WEB_VIEW_IS_VISIBLE, webView.visibility == View.VISIBLE)
    }

    private fun saveUrlsState(outState: Bundle) {
        // Nothing is written without URLs, so restoreUrlsState later reads null.
        if (urls == null) return
        outState.putParcelable(
            BUNDLE_URLS_PARCELABLE,
            UrlsForSecure3DParcelable.fromPlain(urls)
        )
    }

    private fun restoreWebViewState(inState: Bundle) {
        webView.restoreState(inState)
        // A bundle without the flag restores the view as hidden.
        webView.visibility = if (inState.getBoolean(BUNDLE_WEB_VIEW_IS_VISIBLE, false)) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun restoreUrlsState(inState: Bundle) {
        // Overwrites urls even when the bundle has no entry, resetting it to null.
        urls = inState.getParcelable<UrlsForSecure3DParcelable>(BUNDLE_URLS_PARCELABLE)?.toPlain()
    }

    private inner class Secure3DWebViewClient : WebViewClient() {

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            url: String?
        ): Boolean {
            // Returning false lets the WebView load the URL itself; true cancels that navigation.
            return if (url == null) {
                false
            } else if (isUrlForSuccessAddingCard(url)) {
                clearAndHideWebView()
                onSuccessSecure3D()
                true
            } else false
        }

        private fun isUrlForSuccessAddingCard(url: String): Boolean {
            // The blank check matters because contains("") is true for every URL, which would
            // treat the first navigation as success.
            return urls?.authRedirectUrl?.let { authRedirectUrl ->
                authRedirectUrl.isNotBlank() && url.contains(authRedirectUrl)
            } ?: false
        }

    }

    companion object {
        private const val BUNDLE_URLS_PARCELABLE = "BUNDLE_URLS_PARCELABLE"
        private const val BUNDLE_WEB_VIEW_IS_VISIBLE = "BUNDLE_WEB_VIEW_IS_VISIBLE"
    }

}
