/*
 * Wraps WebsiteHandler's blocking preview and metadata lookups in RxJava Singles on the io
 * scheduler. A preview is first loaded without following redirects, and on any error it is loaded
 * again with redirects. Metadata is always loaded with redirects. The handler is created lazily,
 * on the first subscribed lookup.
 */
package ru.mivitra.torronor.shared.android.web

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import ru.mivitra.torronor.shared.android.web.model.WebsiteMetadata
import ru.mivitra.torronor.shared.android.web.website.WebsiteHandler

class WebsiteInfoProvider {

    private val websiteHandler by lazy {
        WebsiteHandler()
    }

    /**
     * If the retry with redirects also fails, its error reaches the subscriber.
     */
    fun requestPreviewUrl(url: String): Single<String> {
        // Without redirects first, then retry with redirects on error
        return loadPreview(url, false)
            .onErrorResumeNext { loadPreview(url, true) }
            .subscribeOn(Schedulers.io())
    }

    fun requestMetadata(url: String): Single<WebsiteMetadata> {
        return loadMetadata(url, true).subscribeOn(Schedulers.io())
    }

    private fun loadPreview(url: String, isRedirectionEnabled: Boolean): Single<String> {
        // fromCallable defers the blocking call until subscription and turns a thrown exception
        // into onError.
        return Single.fromCallable {
            websiteHandler.getPreview(url, isRedirectionEnabled)
        }.subscribeOn(Schedulers.io())
    }

    private fun loadMetadata(
        url: String,
        isRedirectionEnabled: Boolean
    ): Single<WebsiteMetadata> {
        return Single.fromCallable {
            websiteHandler.getMetadata(url, isRedirectionEnabled)
        }.subscribeOn(Schedulers.io())
    }
}
