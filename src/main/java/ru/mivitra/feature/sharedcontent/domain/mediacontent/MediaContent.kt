/*
 * Immutable record for one shared media item, with preview and file URIs.
 */
package ru.mivitra.feature.sharedcontent.domain.mediacontent

data class MediaContent(
    val id: Long,
    val type: MediaType,
    val previewUri: String,
    val fileUri: String,
    val postTimestampInMs: Long
)
