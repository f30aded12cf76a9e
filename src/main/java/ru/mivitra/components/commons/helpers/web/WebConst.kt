/*
 * Shared string constants and regular expressions for recognizing and rewriting web addresses.
 * They cover protocol and www prefixes, fixed hosts, a default Google preview image, and patterns
 * for URLs, leading protocols, mobile subdomains and trailing slashes.
 */
package ru.mivitra.components.commons.helpers.web

import kotlin.text.Regex

const val HEADER_HTTP = "http://"
const val HEADER_HTTPS = "https://"
const val HEADER_WWW = "www."
const val HEADER_WWW_WITH_SEPARATOR = "://$HEADER_WWW"
const val SEPARATOR_PROTOCOL_HOST = "://"
const val PROTOCOL_TLS = "TLS"
const val DOMAIN_NAME_YOUTUBE = "youtube"
const val DOMAIN_NAME_GOOGLE = "google"

const val HOST_YOUTUBE = "$HEADER_HTTP$HEADER_WWW$DOMAIN_NAME_YOUTUBE.com"
const val HOST_GOOGLE = "$HEADER_HTTP$HEADER_WWW$DOMAIN_NAME_GOOGLE.com"

const val LINK_GOOGLE_PREVIEW =
    "https://www.google.ru/images/branding/googleg/1x/googleg_standard_color_128dp.png"

val REGEX_URL =
    Regex("([H,h][T,t][T,t][P,p][S,s]?://(?:[W,w][W,w][W,w]\\.|(?![W,w][W,w][W,w]))[a-zA-Z0-9][a-zA-Z0-9-]+[a-zA-Z0-9]\\.[^\\s]{2,}|[W,w][W,w][W,w]\\.[a-zA-Z0-9][a-zA-Z0-9-]+[a-zA-Z0-9]\\.[^\\s]{2,}|[H,h][T,t][T,t][P,p][S,s]?://(?:[W,w][W,w][W,w]\\.|(?![W,w][W,w][W,w]))[a-zA-Z0-9]+\\.[^\\s]{2,}|[W,w][W,w][W,w]\\.[a-zA-Z0-9]+\\.[^\\s]{2,})")
val REGEX_HTTP = Regex("^([H,h][T,t][T,t][P,p][S,s]?://)")
val REGEX_WWW = Regex("(://[W,w][W,w][W,w]\\.)")
/**
 * Matches protocol-relative addresses, which start with two slashes and no scheme.
 */
val REGEX_PROTOCOL_IS_EMPTY = Regex("^//")
val REGEX_MOBILE_PREFIX_WITH_HTTP = Regex("(://[M,m]\\.)")
val REGEX_MOBILE_PREFIX_WITH_WWW = Regex("([W,w][W,w][W,w].[M,m]\\.)")
val REGEX_LAST_SLASH = Regex("/$")
