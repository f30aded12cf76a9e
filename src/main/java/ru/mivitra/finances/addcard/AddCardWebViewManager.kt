/*
 * Drives a WebView through one card-adding flow: addCard stores the URL pair, wipes cache, history
 * and cookies, shows the view and loads the home URL. The inner client checks the URLs the WebView
 * offers it, and when one contains the stored success URL it clears and hides the view and calls
 * onSuccessAddingCard. handleGoBack lets the host step back through page history and closes the
 * view once history runs out. saveState and restoreState carry page state, visibility and the URL
 * pair through the host's Bundle.
 */
package ru.mivitra.finances.addcard

import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebViewClient
import android.webkit.WebView
import ru.mivitra.finances.domain.addcard.UrlsForAddingCard

internal class AddCardWebViewManager(
    private val webView: WebView,
    private val onSuccessAddingCard: () -> Unit
) {
    /**
     * Null until addCard or restoreUrlsState sets it; while it is null, no URL counts as the
     * success URL.
     */
    private var urls: UrlsForAddingCard? = null

    init {
        initWebView()
    }

    /**
     * Clearing first keeps cookies and history from an earlier flow out of the new one, and the
     * view is made visible before the load starts.
     */
    fun addCard(urls: UrlsForAddingCard) {
        this.urls = urls

        webView.clearWebView()
            .showWebView()
            .loadUrl(urls.homeUrl)
    }

    /**
     * Returns true only when page history consumed the back press. When the visible view has no
     * history, it is cleared and hidden but false is still returned, so the host also handles that
     * press.
     */
    fun handleGoBack(): Boolean {
        return if (webView.visibility == View.VISIBLE) {
            if (webView.canGoBack()) {
                webView.goBack()
                true
            } else {
                webView.clearAndHideWebView()
                false
            }
        } else {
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
        webView.webViewClient = AddCardWebViewClient()
        webView.settings.also {
            it.javaScriptEnabled = true
            it.loadWithOverviewMode = true
            it.useWideViewPort = true
            it.builtInZoomControls = true
            it.displayZoomControls = false
            // LOAD_NO_CACHE, together with clearWebView, keeps each flow from reusing earlier
            // responses.
            it.cacheMode = WebSettings.LOAD_NO_CACHE
        }
    }

    private fun WebView.clearAndHideWebView(): WebView {
        clearWebView().hideWebView()
        return this
    }

    private fun WebView.clearWebView(): WebView {
        clearCache(true)
        clearHistory()
        CookieManager.getInstance().also {
            // A null callback means the removal result is not reported; flush then writes the
            // cookie store's current state to storage.
            it.removeAllCookies(null)
            it.flush()
        }
        return this
    }

    private fun WebView.showWebView(): WebView {
        if (visibility != View.VISIBLE) {
            visibility = View.VISIBLE
        }
        return this
    }

    private fun WebView.hideWebView(): WebView {
        if (visibility == View.VISIBLE) {
            visibility = View.GONE
        }
        return this
    }

    private fun saveWebViewState(outState: Bundle) {
        webView.saveState(outState)
        // Visibility is stored under its own key so restoreWebViewState can show or hide the view
        // as it was.
        outState.putBoolean(
            BUNDLE_WEB_VIEW_IS_VISIBLE,
            webView.visibility == View.VISIBLE
        )
    }

    private fun saveUrlsState(outState: Bundle) {
        // fromPlain returns null while urls is null, so a Bundle saved before addCard holds no URL
        // pair and restore leaves urls null.
        outState.putParcelable(
            BUNDLE_URLS_PARCELABLE,
            UrlsForAddingCardParcelable.fromPlain(urls)
        )
    }

    private fun restoreWebViewState(inState: Bundle) {
        webView.restoreState(inState)
        // A missing key reads as false, which hides the view.
        webView.visibility = if (inState.getBoolean(BUNDLE_WEB_VIEW_IS_VISIBLE, false))
            View.VISIBLE
        else
            View.GONE
    }

    private fun restoreUrlsState(inState: Bundle) {
        val urlsParcelable = inState.getParcelable<UrlsForAddingCardParcelable>(BUNDLE_URLS_PARCELABLE)
        urls = urlsParcelable?.toPlain()
    }

    private inner class AddCardWebViewClient: WebViewClient() {

        override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
            // Returning true stops the WebView from loading the success page itself; every other
            // URL returns false and loads normally.
            return if (url != null && isUrlForSuccessAddingCard(url)) {
                webView.clearAndHideWebView()
                onSuccessAddingCard()
                true
            } else {
                false
            }
        }

        private fun isUrlForSuccessAddingCard(url: String): Boolean {
            val successUrl = urls?.successUrl
            // The blank check matters because a blank string is contained in every URL, so without
            // it every navigation would count as success. Matching uses contains rather than
            // equality, so the success URL followed by a query string still matches.
            return !successUrl.isNullOrBlank() && url.contains(successUrl)
        }
    }

    companion object {

        private const val BUNDLE_URLS_PARCELABLE = "BUNDLE_URLS_PARCELABLE"
        private const val BUNDLE_WEB_VIEW_IS_VISIBLE = "BUNDLE_WEB_VIEW_IS_VISIBLE"
    }
}
