/*
 * Chooses a preview image URL for a page, overriding TemplatePageParser. It tries, in order, the
 * itemprop image meta tag, og:image:secure_url, og:image, a 144x144 icon, a 96x96 icon, any
 * rel=icon link and a shortcut icon, then falls back to LINK_GOOGLE_PREVIEW. Only the first
 * non-empty value is kept. That value goes with host to normalizeImageUrl.
 */
package ru.mivitra.torronor.shared.android.web.parsers

import org.jsoup.nodes.Document
import ru.mivitra.shared.utils.common.normalizeImageUrl

class GooglePageParser : TemplatePageParser() {
    override fun parsePreviewUrl(host: String, document: Document): String {
        // jsoup's attr on a selection returns the value from the first matching element that has
        // the attribute, or "" when none does. The ifEmpty chain below tests for that "".
        var previewUrl = document.select("meta[itemprop=image]").attr("content")

        previewUrl = previewUrl.ifEmpty {
            document.select("meta[property=og:image:secure_url]")
                .first()
                ?.attr("content")
                .orEmpty()
        }

        previewUrl = previewUrl.ifEmpty {
            document.select("meta[property=og:image]")
                .first()
                ?.attr("content")
                .orEmpty()
        }

        previewUrl = previewUrl.ifEmpty {
            // The attribute selector needs sizes to equal 144x144 exactly, so an icon that lists
            // several sizes does not match here.
            document.select("link[rel=icon]").select("link[sizes=144x144]")
                .attr("href")
        }

        previewUrl = previewUrl.ifEmpty {
            document.select("link[rel=icon]").select("link[sizes=96x96]")
                .attr("href")
        }

        previewUrl = previewUrl.ifEmpty {
            document.select("link[rel=icon]").attr("href")
        }

        previewUrl = previewUrl.ifEmpty {
            document.select("link[rel=shortcut icon]").attr("href")
        }

        previewUrl = previewUrl.ifEmpty {
            LINK_GOOGLE_PREVIEW
        }

        return normalizeImageUrl(previewUrl, host)
    }
}

private const val LINK_GOOGLE_PREVIEW =
    "https://www.google.ru/images/branding/googleg/1x/googleg_standard_color_128dp.png"
