/*
 * Holds the ids of the selected media, doc and link items, each an empty set by default.
 */
package ru.mivitra.feature.sharedcontent.domain.sharedcontent

data class SelectedContent(
    val mediaIds: Set<Long> = emptySet(),
    val docIds: Set<Long> = emptySet(),
    val linkIds: Set<Long> = emptySet()
)
