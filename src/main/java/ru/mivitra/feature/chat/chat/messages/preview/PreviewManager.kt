/*
 * Loads a preview bitmap for a URL into an image view by trying three sources in turn: the on-disk
 * cache, then a website request, then rendering the page in a WebView. Whichever source succeeds,
 * the bitmap is written to the cache if no file exists for that URL yet, and it is then shown on
 * the main thread. Any error that reaches the end shows a default drawable instead. clear()
 * cancels the running request and resets the image.
 */
package ru.mivitra.feature.chat.chat.messages.preview

import android.content.Context
import android.webkit.WebView

import androidx.appcompat.widget.AppCompatImageView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import java.net.UnknownHostException

import timber.log.Timber

import ru.mivitra.feature.chat.R
import ru.mivitra.feature.chat.chat.messages.preview.cache.PreviewCacheRepository
import ru.mivitra.feature.chat.chat.messages.preview.website.PreviewWebsiteProvider
import ru.mivitra.feature.chat.chat.messages.preview.webview.PreviewWebViewProvider
import ru.mivitra.feature.chat.chat.messages.view.MessageImageLoader
import ru.mivitra.feature.chat.chat.messages.view.MessageViewHolderSettings

class PreviewManager(
    image: AppCompatImageView,
    webView: WebView,
    holderSettings: MessageViewHolderSettings
) {
    private val previewLoader =
        MessageImageLoader(
            image,
            holderSettings.glideRequestManager,
            holderSettings.glideRequestOptionsForPreview,
            holderSettings.animDurationInMs
        )
    private val previewWebViewProvider = PreviewWebViewProvider(webView)
    private val previewWebsiteProvider = PreviewWebsiteProvider()
    private val previewCacheRepository = PreviewCacheRepository()
    private val disposables = CompositeDisposable()

    fun clear() {
        disposables.clear()
        previewLoader.resetImage()
    }

    fun loadPreview(context: Context, url: String) {
        // Any cache error falls through to the website request, whatever its type, including a
        // missing file.
        previewCacheRepository.getPreview(url)
            .onErrorResumeNext { _ ->
                // if can't load from cache
                previewWebsiteProvider.requestPreview(context, url)
            }.onErrorResumeNext { throwable ->
                // if can't load from website
                checkAcceptableError(throwable)
                // Only reached when the website error is not an UnknownHostException. An unknown
                // host is rethrown by the check above, so the chain ends in onError and shows the
                // default drawable without trying the WebView.
                previewWebViewProvider.requestPreview(url)
            }
            .doOnSuccess { bitmap -> previewCacheRepository.savePreviewIfNotExist(bitmap, url) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = { bitmap ->
                    previewLoader.loadBitmap(bitmap)
                },
                onError = { e ->
                    Timber.e(e)
                    previewLoader.loadDrawableRes(R.drawable.chat_preview_default)
                }
            ).addTo(disposables)
    }

    private fun checkAcceptableError(error: Throwable) {
        if (error is UnknownHostException) throw UnknownHostException(error.message)
    }
}
