package ru.mivitra.rbgroupchatprofile.contactprofile.domain.model

import ru.mivitra.components.coredata.entity.ChatInfo
import ru.mivitra.components.coredata.entity.ChatType

/**
 * Модель данных, описывающая детальную информацию о группе для профиля группового чата
 */
data class RbDetailedGroup(
    val groupChat: ChatInfo = ChatInfo(
        0,
        ChatType.GROUP,
        ""
    ),
    val participants: List<RbGroupParticipant> = emptyList(),
    val isGroupLeft: Boolean = false,
    val chatBackground: String = "",
    val sharedFilesCount: Int = 0,
    val isEnabledNotifications: Boolean = true,
    val isCurrentUserOwner: Boolean = false,
    val isCurrentUserAdmin: Boolean = false,
    val chatTitle: String? = null,
    val chatDescription: String? = null,
    val avatarUri: String? = null
)
