/*
 * Immutable media screen state, changed by copying: items (null by default), a wrapped load
 * status, the selected item ids (a set, so each id appears once) and a selection-mode flag.
 */
package ru.mivitra.feature.sharedcontent.domain.mediacontent

import ru.mivitra.feature.sharedcontent.domain.common.LceStatus
import ru.mivitra.feature.sharedcontent.domain.common.SingleEvent

data class MediaContentState(
    val mediaContent: List<MediaContent>? = null,
    val getMediaContentStatus: SingleEvent<LceStatus<Any>>? = null,
    val selectedMediaContentIds: Set<Long> = emptySet(),
    val isSelectionContentModeOn: Boolean = false
)
