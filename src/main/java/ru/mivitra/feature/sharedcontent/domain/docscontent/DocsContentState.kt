/*
 * Immutable state for a documents list: loaded documents, a load status wrapped in a per-tag
 * one-time event, selected ids and a selection-mode flag.
 */
package ru.mivitra.feature.sharedcontent.domain.docscontent

import ru.mivitra.feature.sharedcontent.domain.common.LceStatus
import ru.mivitra.feature.sharedcontent.domain.common.SingleEvent

/**
 * Defaults give an empty state: no documents, no status, nothing selected, selection mode off.
 */
data class DocsContentState(
    val docsContent: List<DocsContent>? = null,
    val getDocsContentStatus: SingleEvent<out LceStatus<out Any?>>? = null,
    val selectedDocsContentIds: Set<Long> = emptySet(),
    val isSelectionContentModeOn: Boolean = false
)
