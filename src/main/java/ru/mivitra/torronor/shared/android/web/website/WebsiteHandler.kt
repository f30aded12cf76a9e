/*
 * Fetches a page with Jsoup over a TLS socket factory and turns it into either a preview string or
 * a WebsiteMetadata. Both public methods load the document first and then choose a parser by
 * matching substrings of the URL. Google and YouTube URLs are parsed against a fixed host, and any
 * other URL is passed to the parser as given.
 */
package ru.mivitra.torronor.shared.android.web.website

import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import ru.mivitra.torronor.shared.android.web.model.WebsiteMetadata
import ru.mivitra.torronor.shared.android.web.parsers.DefaultPageParser
import ru.mivitra.torronor.shared.android.web.parsers.GooglePageParser
import ru.mivitra.torronor.shared.android.web.socket.SocketFactory

class WebsiteHandler {

    /**
     * Created on first use and shared by every page load, though each load still builds a fresh
     * SSL context through it.
     */
    private val socketFactory by lazy { SocketFactory() }

    private val googlePageParser by lazy { GooglePageParser() }

    private val defaultPageParser by lazy { DefaultPageParser() }

    fun getPreview(url: String, isRedirectionEnabled: Boolean): String {
        val document = loadHtmlDocument(url, isRedirectionEnabled)
        return parsePreview(document, url)
    }

    fun getMetadata(url: String, isRedirectionEnabled: Boolean): WebsiteMetadata {
        val document = loadHtmlDocument(url, isRedirectionEnabled)
        return parseMetadata(document, url)
    }

    /**
     * HTTP error statuses and non-HTML content types are parsed instead of throwing, and TIMEOUT
     * gives 10000 ms for connecting and reading.
     */
    private fun loadHtmlDocument(url: String, isRedirectionEnabled: Boolean): Document = Jsoup.connect(url)
        .sslSocketFactory(socketFactory.getSslSocketFactory())
        .followRedirects(isRedirectionEnabled)
        .ignoreHttpErrors(true)
        .ignoreContentType(true)
        .timeout(TIMEOUT)
        .get()

    /**
     * These are plain substring checks and the Google branch is tested first. For example, a URL
     * containing both "google" and "youtube" goes to the Google parser with HOST_GOOGLE.
     */
    private fun parsePreview(document: Document, url: String): String = when {
        url.contains(DOMAIN_NAME_GOOGLE) -> googlePageParser.parsePreview(HOST_GOOGLE, document)
        url.contains(DOMAIN_NAME_YOUTUBE) -> defaultPageParser.parsePreview(HOST_YOUTUBE, document)
        else -> defaultPageParser.parsePreview(url, document)
    }

    private fun parseMetadata(document: Document, url: String): WebsiteMetadata = when {
        url.contains(DOMAIN_NAME_GOOGLE) -> googlePageParser.parseMetadata(HOST_GOOGLE, document)
        url.contains(DOMAIN_NAME_YOUTUBE) -> defaultPageParser.parseMetadata(HOST_YOUTUBE, document)
        else -> defaultPageParser.parseMetadata(url, document)
    }

    companion object {
        private const val TIMEOUT = 10000
        private const val DOMAIN_NAME_GOOGLE = "google"
        private const val DOMAIN_NAME_YOUTUBE = "youtube"
        private const val HOST_GOOGLE = "http://www.google.com"
        private const val HOST_YOUTUBE = "http://www.youtube.com"
    }
}
