/*
 * Chooses the page's preview image by trying candidate tags in a fixed order. The order is
 * og:image, link image_src, og:image:secure_url, then apple-touch-icon at sizes 152, 144, 120 and
 * 96, and finally any apple-touch-icon. The first non-empty value wins and is normalized against
 * host; if all are empty, an exception is thrown.
 */
package ru.mivitra.torronor.shared.android.web.parsers

import org.jsoup.nodes.Document
import ru.mivitra.shared.utils.common.normalizeImageUrl

class DefaultPageParser : TemplatePageParser() {
    override fun parsePreviewUrl(host: String, document: Document): String {
        // Only the first matching element is read, and orEmpty turns a missing tag into an empty
        // string, so the checks below fall through to the next candidate.
        var previewUrl: String? = document.select("meta[property=og:image]")
            ?.first()
            ?.attr("content").orEmpty()

        if (previewUrl.isNullOrEmpty()) {
            previewUrl = document.select("link[rel=image_src]")
                ?.first()
                ?.attr("href").orEmpty()
        }
        if (previewUrl.isNullOrEmpty()) {
            previewUrl = document.select("meta[property=og:image:secure_url]")
                ?.first()
                ?.attr("content").orEmpty()
        }
        if (previewUrl.isNullOrEmpty()) {
            // Elements.attr returns the value from the first matched element that has href, or an
            // empty string when no icon has this size.
            previewUrl = document.select("link[rel=apple-touch-icon]")
                .select("link[sizes=152x152]")
                .attr("href")
        }
        if (previewUrl.isNullOrEmpty()) {
            previewUrl = document.select("link[rel=apple-touch-icon]")
                .select("link[sizes=144x144]")
                .attr("href")
        }
        if (previewUrl.isNullOrEmpty()) {
            previewUrl = document.select("link[rel=apple-touch-icon]")
                .select("link[sizes=120x120]")
                .attr("href")
        }
        if (previewUrl.isNullOrEmpty()) {
            previewUrl = document.select("link[rel=apple-touch-icon]")
                .select("link[sizes=96x96]")
                .attr("href")
        }
        if (previewUrl.isNullOrEmpty()) {
            previewUrl = document.select("link[rel=apple-touch-icon]")
                .attr("href")
        }

        if (previewUrl.isNullOrEmpty()) {
            throw RuntimeException("preview url is null or empty")
        }
        // Through parsePreview, host is the page's og:url when present, so relative image paths
        // are resolved against that.
        return normalizeImageUrl(
            previewUrl,
            host
        )
    }
}
