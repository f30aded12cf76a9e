/*
 * Turns the WebView callbacks into one Single: the first of a finished page or a failed main-frame
 * request settles it.
 */
package ru.mivitra.feature.chat.chat.messages.preview.webview

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import io.reactivex.Single
import io.reactivex.subjects.SingleSubject

/**
 * Reports the web view once its page has loaded, or the error of the page's main request.
 */
class PreviewWebViewClient : WebViewClient() {

    private val loaded = SingleSubject.create<WebView>()

    fun getLoadedWebView(): Single<WebView> = loaded

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        // A page that has already failed is not reported as loaded afterwards.
        if (!loaded.hasThrowable()) loaded.onSuccess(view)
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        super.onReceivedError(view, request, error)
        // Errors of subresources are ignored; only the page's own request fails the preview, and
        // not once it has been reported as loaded.
        if (request.isForMainFrame && !loaded.hasValue()) {
            loaded.onError(IllegalStateException("Preview page failed: ${error.description}"))
        }
    }
}
