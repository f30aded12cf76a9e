/*
 * Base parser for page metadata and preview images. A subclass supplies only parsePreviewUrl, and
 * the shared code reads the title, canonical URL and description from Open Graph meta tags, with
 * fallbacks. parsePreview passes the resolved URL, not the raw host, to the subclass.
 */
package ru.mivitra.torronor.shared.android.web.parsers

import org.jsoup.nodes.Document
import ru.mivitra.torronor.shared.android.web.model.WebsiteMetadata

abstract class TemplatePageParser {

    abstract fun parsePreviewUrl(
        host: String,
        document: Document
    ): String

    fun parseMetadata(
        host: String,
        document: Document
    ): WebsiteMetadata {
        return WebsiteMetadata(
            title = parseTitle(document),
            url = parseUrl(document, host),
            description = parseDescription(document)
        )
    }

    fun parsePreview(
        host: String,
        document: Document
    ): String {
        // With og:url set to a page URL, that value replaces host as the base passed to
        // parsePreviewUrl.
        return parsePreviewUrl(parseUrl(document, host), document)
    }

    private fun parseTitle(document: Document): String {
        var title = document.select("meta[property=og:title]").attr("content")
        if (title.isEmpty()) {
            // Falls back to the text of the title tag; if the page has neither, the title is an
            // empty string.
            title = document.getElementsByTag("title").text()
        }
        return title
    }

    private fun parseUrl(document: Document, host: String): String {
        val url = document.select("meta[property=og:url]").attr("content")
        // An empty or missing og:url yields host, so the result is never an empty string unless
        // host is.
        return url.takeIf { it.isNotEmpty() } ?: host
    }

    private fun parseDescription(document: Document): String {
        // A missing tag gives an empty description rather than null.
        return document.select("meta[property=og:description]").attr("content")
    }
}
