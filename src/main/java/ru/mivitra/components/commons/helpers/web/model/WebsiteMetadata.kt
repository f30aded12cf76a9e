/*
 * Holds the title, URL and description that TemplatePageParser builds from a page.
 */
package ru.mivitra.components.commons.helpers.web.model

open class WebsiteMetadata(val title: String, val url: String, val description: String)
