package ru.mivitra.torronor.shared.android.web.model

/**
 * A page's title, URL and description, as TemplatePageParser reads them (each may be "").
 */
open class WebsiteMetadata(val title: String, val url: String, val description: String)
