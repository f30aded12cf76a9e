/*
 * Finds a page's preview image by trying a fixed order of sources and stopping at the first
 * non-empty one. The order is the Open Graph image, the image_src link, the secure Open Graph
 * image, then apple-touch-icon links of size 152, 144, 120 and 96, then any apple-touch-icon. The
 * chosen address is normalized against the host. If every source is empty, it throws.
 */
package ru.mivitra.components.commons.helpers.web.parsers

import org.jsoup.nodes.Document
import ru.mivitra.components.commons.utils.normalizeImageUrl

class DefaultPageParser : TemplatePageParser() {
    override fun parsePreviewUrl(host: String, document: Document): String {
        var previewUrl = document
            .select("meta[property=og:image]")
            .first()
            ?.attr("content")
            .orEmpty()

        previewUrl = previewUrl.ifEmpty {
            document.select("link[rel=image_src]").first()?.attr("href").orEmpty()
        }

        previewUrl = previewUrl.ifEmpty {
            document.select("meta[property=og:image:secure_url]").first()?.attr("content").orEmpty()
        }

        previewUrl = previewUrl.ifEmpty {
            // The second select keeps only icon links of the given size. attr returns the href of
            // the first one that has it, or an empty string when none match.
            document.select("link[rel=apple-touch-icon]").select("link[sizes=152x152]")
                .attr("href")
        }

        previewUrl = previewUrl.ifEmpty {
            document.select("link[rel=apple-touch-icon]").select("link[sizes=144x144]")
                .attr("href")
        }

        previewUrl = previewUrl.ifEmpty {
            document.select("link[rel=apple-touch-icon]").select("link[sizes=120x120]")
                .attr("href")
        }

        previewUrl = previewUrl.ifEmpty {
            document.select("link[rel=apple-touch-icon]").select("link[sizes=96x96]").attr("href")
        }

        previewUrl = previewUrl.ifEmpty {
            document.select("link[rel=apple-touch-icon]").attr("href")
        }

        if (previewUrl.isEmpty()) throw RuntimeException("preview url is null or empty")

        return previewUrl.normalizeImageUrl(host)
    }
}
