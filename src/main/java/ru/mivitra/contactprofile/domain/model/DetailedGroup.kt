/*
 * Gathers what is shown for one group chat: its chat info, participants, whether it was left,
 * background, shared-file count and notification flag.
 */
package ru.mivitra.contactprofile.domain.model

import ru.mivitra.components.coredata.entity.ChatInfo
import ru.mivitra.components.coredata.entity.ChatType

data class DetailedGroup(
    val groupChat: ChatInfo = ChatInfo(0L, ChatType.GROUP, ""),
    val participants: List<GroupParticipant> = emptyList(),
    val isGroupLeft: Boolean = false,
    val chatBackground: String = "",
    val sharedFilesCount: Int = 0,
    val isEnabledNotifications: Boolean = true,
)
