/*
 * Gathers a contact with its metadata bundle, statuses, call entries, chat background, shared-file
 * count and notification and login flags in one value; every field has a default, so it can be
 * built with no arguments.
 */
package ru.mivitra.rbgroupchatprofile.contactprofile.domain.model

import ru.mivitra.cmp.plib.api.status.OnlineStatus
import ru.mivitra.cmp.plib.api.status.UserStatus
import ru.mivitra.components.coredata.entity.CallLogEntry
import ru.mivitra.components.coredata.entity.ContactsItem

data class RbDetailedContact(
    val contact: ContactsItem = ContactsItem(0L, 0L, null, ""),
    val metadata: RbContactMetadataBundle = RbContactMetadataBundle(),
    val onlineStatus: OnlineStatus? = null,
    val userStatus: UserStatus? = null,
    val calls: List<CallLogEntry> = emptyList(),
    val chatBackground: String = "",
    val sharedFilesCount: Int = 0,
    val isEnabledNotifications: Boolean = true,
    val isUserLogged: Boolean = false,
)
