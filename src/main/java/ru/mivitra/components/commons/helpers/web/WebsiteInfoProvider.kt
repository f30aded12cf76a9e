/*
 * Exposes asynchronous preview-image and metadata lookups as RxJava Singles that run a shared
 * WebsiteHandler on the io scheduler. Preview lookups first try without following redirects. On
 * any error they repeat the same request with redirects enabled. Metadata lookups always enable
 * redirects.
 */
package ru.mivitra.components.commons.helpers.web

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import ru.mivitra.components.commons.helpers.web.model.WebsiteMetadata
import ru.mivitra.components.commons.helpers.web.website.WebsiteHandler

class WebsiteInfoProvider {
    /**
     * Created on first use and reused by every later request from this instance.
     */
    private val websiteHandler: WebsiteHandler by lazy { WebsiteHandler() }

    // Falls back to a redirect-following request if the first attempt fails.
    fun requestPreviewUrl(url: String): Single<String> =
        loadPreview(url, false)
            .onErrorResumeNext { loadPreview(url, true) }
            .subscribeOn(Schedulers.io())

    fun requestMetadata(url: String): Single<WebsiteMetadata> =
        loadMetadata(url, true).subscribeOn(Schedulers.io())

    private fun loadPreview(url: String, isRedirectionEnabled: Boolean): Single<String> =
        Single.fromCallable { websiteHandler.getPreview(url, isRedirectionEnabled) }
            .subscribeOn(Schedulers.io())

    private fun loadMetadata(url: String, isRedirectionEnabled: Boolean): Single<WebsiteMetadata> =
        Single.fromCallable { websiteHandler.getMetadata(url, isRedirectionEnabled) }
            .subscribeOn(Schedulers.io())
}
