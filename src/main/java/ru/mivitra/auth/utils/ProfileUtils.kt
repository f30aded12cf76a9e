/*
 * The title falls back to the number when the username is empty. A profile is not valid with no
 * username and a zero avatar id.
 */
package ru.mivitra.auth.utils

import ru.mivitra.cmp.plib.api.session.Account

internal fun Account.Profile.getUserTitle(number: String) = when {
    username.isEmpty() -> number
    else -> username
}

internal fun Account.Profile.isNotValidProfile(): Boolean {
    return username.isEmpty() && avatarFileId == 0L
}
