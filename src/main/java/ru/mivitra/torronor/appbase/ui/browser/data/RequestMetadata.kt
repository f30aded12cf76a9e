package ru.mivitra.torronor.appbase.ui.browser.data

/** A download that a page asks for, as the WebView's DownloadListener hands it over. */
data class RequestMetadata(
    val url: String,
    val userAgent: String,
    val contentDisposition: String,
    val mimeType: String
)
