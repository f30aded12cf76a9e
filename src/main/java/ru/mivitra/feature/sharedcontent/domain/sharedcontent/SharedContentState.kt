/*
 * Screen state: the content existence flags, a one-shot load status event for them, and the
 * current selection, all null by default.
 */
package ru.mivitra.feature.sharedcontent.domain.sharedcontent

import ru.mivitra.feature.sharedcontent.domain.common.LceStatus
import ru.mivitra.feature.sharedcontent.domain.common.SingleEvent

data class SharedContentState(
    val sharedContentInfo: SharedContentInfo? = null,
    val getSharedContentInfoStatus: SingleEvent<LceStatus<Any>>? = null,
    val selectedContent: SelectedContent? = null,
)
