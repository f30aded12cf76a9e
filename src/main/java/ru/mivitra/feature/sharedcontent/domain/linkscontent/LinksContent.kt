/*
 * Immutable record for one shared links post; description and message text default to null,
 * everything else must be supplied.
 */
package ru.mivitra.feature.sharedcontent.domain.linkscontent

data class LinksContent(
    val id: Long,
    val title: String,
    val description: String? = null,
    val messageText: String? = null,
    val links: List<String>,
    val previewUri: String,
    val postTimestampInMs: Long
)
