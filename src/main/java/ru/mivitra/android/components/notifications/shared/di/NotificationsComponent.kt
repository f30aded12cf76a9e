/*
 * Holds a nullable ringtone Uri and file provider authority string, both null by default.
 */
package ru.mivitra.android.components.notifications.shared.di

import android.net.Uri

class NotificationsComponent {
    data class Config(
        val defaultRingtoneUri: Uri? = null,
        val fileProviderAuthority: String? = null
    )
}
