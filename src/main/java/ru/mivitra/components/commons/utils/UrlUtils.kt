package ru.mivitra.components.commons.utils

import java.net.URL
import java.util.Locale
import ru.mivitra.components.commons.helpers.web.REGEX_HTTP
import ru.mivitra.components.commons.helpers.web.REGEX_LAST_SLASH
import ru.mivitra.components.commons.helpers.web.REGEX_MOBILE_PREFIX_WITH_HTTP
import ru.mivitra.components.commons.helpers.web.REGEX_MOBILE_PREFIX_WITH_WWW
import ru.mivitra.components.commons.helpers.web.REGEX_PROTOCOL_IS_EMPTY
import ru.mivitra.components.commons.helpers.web.REGEX_WWW

fun String.extractDomain(): String {
    return this.decapitalize().lowercase(Locale.getDefault()).run {
        if (contains("https://")) {
            substringAfter("https://").substringBefore('/')
        } else {
            substringAfter("http://").substringBefore('/')
        }
    }
}

fun String.normalizeImageUrl(domain: String): String {
    return when {
        isEmptyProtocolHeader(this) ->
            REGEX_PROTOCOL_IS_EMPTY.replace(this, "http://")
        !isHaveProtocolHeader(this) ->
            removeLastSlash(domain) + this
        else -> this
    }
}

/**
 * A null or empty string, or any exception raised during conversion, returns null.
 */
fun String?.toUrl(): URL? =
    if (this.isNullOrEmpty()) null
    else try {
            convertToUrl(this)
        } catch (exception: Exception) {
            null
        }

private fun convertToUrl(url: String): URL =
    url
        .removeMobilePrefix()
        .addProtocolHeaderIfNeed()
        .run { URL(this) }

private fun String.removeMobilePrefix(): String =
    replace(REGEX_MOBILE_PREFIX_WITH_HTTP, "://")
        .replace(REGEX_MOBILE_PREFIX_WITH_WWW, "www.")

private fun String.addProtocolHeaderIfNeed(): String =
    if (!isHaveProtocolHeader(this)) "http://$this" else this

private fun String.addWwwPrefixIfNeed(): String =
    if (!isHaveWwwPrefix(this)) replace("://", "://www.") else this

private fun isHaveProtocolHeader(url: String): Boolean = REGEX_HTTP.pattern
    .toPattern().matcher(url).find()

private fun isHaveWwwPrefix(url: String): Boolean = REGEX_WWW.pattern
    .toPattern().matcher(url).find()

private fun isEmptyProtocolHeader(url: String): Boolean = REGEX_PROTOCOL_IS_EMPTY.pattern
    .toPattern().matcher(url).find()

private fun removeLastSlash(url: String): String = REGEX_LAST_SLASH.replace(url, "")
