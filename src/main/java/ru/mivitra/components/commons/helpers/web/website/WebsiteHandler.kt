/*
 * Downloads a page with Jsoup and turns it into either a preview string or a WebsiteMetadata. Both
 * public methods share one path: loadHtmlDocument fetches and parses the HTML, then a URL
 * substring check picks the Google or the default parser. The parsers and the socket factory are
 * created lazily, once per handler, and then reused.
 */
package ru.mivitra.components.commons.helpers.web.website

import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import ru.mivitra.components.commons.helpers.web.model.WebsiteMetadata
import ru.mivitra.components.commons.helpers.web.parsers.DefaultPageParser
import ru.mivitra.components.commons.helpers.web.parsers.GooglePageParser
import ru.mivitra.components.commons.helpers.web.socket.SocketFactory

class WebsiteHandler {

    private val socketFactory: SocketFactory by lazy {
        SocketFactory()
    }

    private val googlePageParser: GooglePageParser by lazy {
        GooglePageParser()
    }

    private val defaultPageParser: DefaultPageParser by lazy {
        DefaultPageParser()
    }

    fun getPreview(url: String, isRedirectionEnabled: Boolean): String? {
        return parsePreview(loadHtmlDocument(url, isRedirectionEnabled), url)
    }

    fun getMetadata(url: String, isRedirectionEnabled: Boolean): WebsiteMetadata? {
        return parseMetadata(loadHtmlDocument(url, isRedirectionEnabled), url)
    }

    /**
     * HTTP error statuses and non-HTML content types do not throw, so the parsers receive whatever
     * body came back. Network failures and the TIMEOUT limit still throw from get().
     */
    private fun loadHtmlDocument(url: String, isRedirectionEnabled: Boolean): Document {
        return Jsoup.connect(url)
            .sslSocketFactory(socketFactory.sslSocketFactory)
            .followRedirects(isRedirectionEnabled)
            .ignoreHttpErrors(true)
            .ignoreContentType(true)
            .timeout(TIMEOUT)
            .get()
    }

    /**
     * The branches are checked in order, so a URL containing both "google" and "youtube" takes the
     * Google branch. Both known-site branches pass a fixed base URL instead of the requested one.
     */
    private fun parsePreview(document: Document, url: String): String? = when {
        url.contains("google") -> googlePageParser.parsePreview("http://www.google.com", document)
        url.contains("youtube") -> defaultPageParser.parsePreview("http://www.youtube.com", document)
        else -> defaultPageParser.parsePreview(url, document)
    }

    /**
     * Uses the same branching as parsePreview, so a given url always gets the same parser and base
     * URL for either output.
     */
    private fun parseMetadata(document: Document, url: String): WebsiteMetadata? = when {
        url.contains("google") -> googlePageParser.parseMetadata("http://www.google.com", document)
        url.contains("youtube") -> defaultPageParser.parseMetadata("http://www.youtube.com", document)
        else -> defaultPageParser.parseMetadata(url, document)
    }

    companion object {
        /**
         * Milliseconds, passed to Jsoup's timeout.
         */
        private const val TIMEOUT = 10000
    }
}
