/*
 * Fills two text views for a URL. The host view gets the whole URL string, and the link view shows
 * the URL until a background metadata request returns a website title to replace it. Requests are
 * kept so clear() can cancel them before the views are reused.
 */
package ru.mivitra.feature.chat.chat.messages.metadata

import androidx.appcompat.widget.AppCompatTextView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

import ru.mivitra.torronor.shared.android.web.WebsiteInfoProvider

class MetadataManager(
    private val linkTextView: AppCompatTextView,
    private val hostTextView: AppCompatTextView
) {
    private val previewWebsiteProvider: WebsiteInfoProvider by lazy { WebsiteInfoProvider() }
    private val disposables = CompositeDisposable()

    fun clear() {
        // Disposing first stops a pending request from writing a stale title after the views are
        // blanked.
        disposables.clear()
        hostTextView.text = ""
        linkTextView.text = ""
    }

    fun loadMetadata(url: String) {
        loadHost(url)
        loadTitle(url)
    }

    private fun loadHost(url: String) {
        hostTextView.text = url
    }

    private fun loadTitle(url: String) {
        setTitle(url)
        getTitleFromMetadata(url)
    }

    private fun getTitleFromMetadata(url: String) {
        previewWebsiteProvider.requestMetadata(url)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = { website -> setTitle(website.title) },
                onError = { throwable -> Timber.e(throwable) }
            ).addTo(disposables)
    }

    private fun setTitle(title: String?) {
        // A null or empty title keeps the current text, so a page without a title leaves the URL
        // shown.
        if (title.isNullOrEmpty()) return
        linkTextView.text = title
    }
}
