/*
 * Builds a page preview by loading the URL in the supplied WebView, waiting until
 * PreviewWebViewClient hands back the loaded view, taking a screenshot and rejecting transparent
 * results. The load step must come first: it creates a new client and attaches it, and only then
 * does flatMap read that client. WebView setup runs on the main thread, while the outer
 * subscribeOn only affects the upstream it does not override. The 20-second timeout covers the
 * load, the wait and the screenshot together.
 */
package ru.mivitra.feature.chat.chat.messages.preview.webview

import android.graphics.Bitmap
import android.webkit.WebView
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import ru.mivitra.feature.chat.utils.isTransparent
import ru.mivitra.shared.android.screenshot.ScreenshotManager
import timber.log.Timber

class PreviewWebViewProvider(private val webView: WebView) {

    private val screenshotManager = ScreenshotManager()

    /**
     * Reading this before the load step has run throws UninitializedPropertyAccessException, and
     * each request replaces it.
     */
    private lateinit var webViewClient: PreviewWebViewClient

    fun requestPreview(url: String): Single<Bitmap> {
        return startLoadingUrl(url)
            .flatMap { webViewClient.getLoadedWebView() }
            .map { screenshotManager.getScreenshot(it) }
            .map { validateBitmap(it) }
            .timeout(TIMEOUT, TimeUnit.MILLISECONDS)
            .doOnError { Timber.e(it) }
            .subscribeOn(Schedulers.io())
    }

    private fun startLoadingUrl(url: String): Single<Unit> {
        return Single
            .fromCallable { initWebView(); webView.loadUrl(url) }
            .subscribeOn(AndroidSchedulers.mainThread())
    }

    private fun initWebView() {
        webViewClient = PreviewWebViewClient()

        with(webView) {
            webViewClient = this@PreviewWebViewProvider.webViewClient
            // Cache, history and form data are cleared so that nothing from earlier pages carries
            // into this render.
            clearCache(true)
            clearHistory()
            clearFormData()

            settings.setAppCacheEnabled(false)
            setVerticalScrollBarEnabled(false)
            setHorizontalScrollBarEnabled(false)
            // Together with wide viewport and overview mode, this zooms the page out so that its
            // full width fits the view being captured.
            setInitialScale(1)
            settings.javaScriptEnabled = true
            settings.loadWithOverviewMode = true
            settings.useWideViewPort = true
        }
    }

    private fun validateBitmap(bitmap: Bitmap): Bitmap {
        if (bitmap.isTransparent) throw RuntimeException("Bitmap is transparent")

        return bitmap
    }

    companion object {
        /**
         * 20_000 ms is 20 seconds.
         */
        private const val TIMEOUT = 20_000L
    }
}
