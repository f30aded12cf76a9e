/*
 * Immutable links screen state, changed by copying: items (null by default), a wrapped load
 * status, the selected item ids (a set, so each id appears once) and a selection-mode flag.
 */
package ru.mivitra.feature.sharedcontent.domain.linkscontent

import ru.mivitra.feature.sharedcontent.domain.common.LceStatus
import ru.mivitra.feature.sharedcontent.domain.common.SingleEvent

data class LinksContentState(
    val linksContent: List<LinksContent>? = null,
    val getLinksContentStatus: SingleEvent<LceStatus<Any>>? = null,
    val selectedLinksContentIds: Set<Long> = emptySet(),
    val isSelectionContentModeOn: Boolean = false
)
