package ru.mivitra.shared.utils.common

/**
 * Turns an image link found in a page into an absolute one: "//host/x.png" gets "http:", a path
 * without a scheme is put after [domain] (its last slash dropped), anything else is kept.
 */
fun normalizeImageUrl(url: String, domain: String): String {
    return when {
        REGEX_PROTOCOL_IS_EMPTY.containsMatchIn(url) -> REGEX_PROTOCOL_IS_EMPTY.replace(url, "http://")
        !REGEX_HTTP.containsMatchIn(url) -> REGEX_LAST_SLASH.replace(domain, "") + url
        else -> url
    }
}

private val REGEX_HTTP = Regex("^([H,h][T,t][T,t][P,p][S,s]?://)")
private val REGEX_PROTOCOL_IS_EMPTY = Regex("^//")
private val REGEX_LAST_SLASH = Regex("/$")
