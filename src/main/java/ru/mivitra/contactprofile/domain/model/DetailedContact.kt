/*
 * Gathers what is shown for one contact: the contact item, its metadata bundle, online and user
 * status, call history, chat background, shared-file count and flags.
 */
package ru.mivitra.contactprofile.domain.model

import ru.mivitra.cmp.plib.api.status.OnlineStatus
import ru.mivitra.cmp.plib.api.status.UserStatus
import ru.mivitra.components.coredata.entity.CallLogEntry
import ru.mivitra.components.coredata.entity.ContactsItem

/**
 * Defaults give a blank display name, null statuses, notifications on and isUserLogged false.
 */
data class DetailedContact(
    val contact: ContactsItem = ContactsItem(displayName = ""),
    val metadata: ContactMetadataBundle = ContactMetadataBundle(),
    val onlineStatus: OnlineStatus? = null,
    val userStatus: UserStatus? = null,
    val calls: List<CallLogEntry> = emptyList(),
    val chatBackground: String = "",
    val sharedFilesCount: Int = 0,
    val isEnabledNotifications: Boolean = true,
    val isUserLogged: Boolean = false
)
