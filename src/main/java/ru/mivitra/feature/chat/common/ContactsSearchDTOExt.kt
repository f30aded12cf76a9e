/*
 * Picks the first non-blank of the actual avatar and thumbnail URIs, or null, including for a null
 * receiver.
 */
package ru.mivitra.feature.chat.common

import ru.mivitra.components.coredata.dao.ContactsSearchDTO

internal fun ContactsSearchDTO?.getAvatarUriOrNull(): String? {
    return this?.actualAvatarUri?.takeIf { it.isNotBlank() }
        ?: this?.acpPhotoThumbUri?.takeIf { it.isNotBlank() }
}
