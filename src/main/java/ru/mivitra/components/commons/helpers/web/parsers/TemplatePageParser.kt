/*
 * Base for page parsers. It fills WebsiteMetadata from Open Graph tags, with HTML fallbacks, and
 * lets subclasses choose the preview image. Both public methods first resolve the page address
 * from og:url, falling back to the given host.
 */
package ru.mivitra.components.commons.helpers.web.parsers

import org.jsoup.nodes.Document
import ru.mivitra.components.commons.helpers.web.model.WebsiteMetadata

abstract class TemplatePageParser {
    fun parseMetadata(host: String, document: Document): WebsiteMetadata {
        val title = parseTitle(document)
        val url = parseUrl(document, host)
        val description = parseDescription(document)
        return WebsiteMetadata(title, url, description)
    }

    fun parsePreview(host: String, document: Document): String {
        val url = parseUrl(document, host)
        // Subclasses receive the resolved page address, not the original host, so they normalize
        // the image against that address.
        return parsePreviewUrl(url, document)
    }

    abstract fun parsePreviewUrl(host: String, document: Document): String

    private fun parseTitle(document: Document) =
        document.select("meta[property=og:title]").attr("content").ifEmpty {
            document.getElementsByTag("title").text()
        }

    private fun parseUrl(document: Document, host: String) =
        document.select("meta[property=og:url]").attr("content").ifEmpty { host }

    private fun parseDescription(document: Document) =
        document.select("meta[property=og:description]").attr("content")
}
