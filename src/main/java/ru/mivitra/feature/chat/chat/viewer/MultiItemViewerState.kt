/*
 * Immutable snapshot of the viewer screen: the current message, sender name, file state, position
 * index among count items and any error. Every field defaults to null or zero.
 */
package ru.mivitra.feature.chat.chat.viewer

import ru.mivitra.components.coredata.entity.Message
import ru.mivitra.feature.chat.chat.messages.view.FileState

data class MultiItemViewerState(
    val message: Message? = null,
    val userName: String? = null,
    val fileState: FileState? = null,
    val index: Int = 0,
    val count: Int = 0,
    val throwable: Throwable? = null
)
