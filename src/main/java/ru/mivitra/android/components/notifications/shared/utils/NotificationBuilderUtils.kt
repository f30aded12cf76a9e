/*
 * Extensions that set the sound, vibration and badge count on a NotificationCompat.Builder from
 * the user's PushSettings. Each one returns the same builder via apply, so they can be chained in
 * any order in one builder expression. Call and message sounds follow the same choice logic and
 * differ only in which system default they use.
 */
@file:JvmName("NotificationBuilderUtils")

package ru.mivitra.android.components.notifications.shared.utils

import android.media.RingtoneManager
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.net.toUri
import ru.mivitra.android.components.notifications.shared.models.PushSettings
import ru.mivitra.notificationssettings.domain.model.enums.type.SettingTypeSoundSelect

fun NotificationCompat.Builder.selectSoundForCallNotification(
    torronorSoundUri: Uri?,
    settings: PushSettings
): NotificationCompat.Builder = apply {
    // When the setting is OFF, nothing is set, so the builder keeps whatever sound it already had.
    if (settings.callSound != SettingTypeSoundSelect.OFF.name) {
        // Any value other than OFF, TORRONOR or DEFAULT is parsed as a URI string.
        if (settings.callSound == SettingTypeSoundSelect.TORRONOR.name) {
            // A null torronorSoundUri is passed straight through and leaves the notification with
            // no sound.
            setSound(torronorSoundUri)
        } else if (settings.callSound == SettingTypeSoundSelect.DEFAULT.name) {
            // Calls fall back to the ringtone default; the message variant below uses the
            // notification default.
            setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE))
        } else {
            setSound(settings.callSound.toUri())
        }
    }
}

fun NotificationCompat.Builder.selectSoundForMessageNotification(
    torronorSoundUri: Uri?,
    settings: PushSettings
): NotificationCompat.Builder = apply {
    // The choice logic here matches the call variant, including the URI parsing of any other
    // value.
    if (settings.messageSound != SettingTypeSoundSelect.OFF.name) {
        if (settings.messageSound == SettingTypeSoundSelect.TORRONOR.name) {
            setSound(torronorSoundUri)
        } else if (settings.messageSound == SettingTypeSoundSelect.DEFAULT.name) {
            setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
        } else {
            setSound(settings.messageSound.toUri())
        }
    }
}

fun NotificationCompat.Builder.setVibrateIfNeed(
    settings: PushSettings,
    pattern: LongArray
): NotificationCompat.Builder = apply {
    // When vibration is off, the pattern is ignored and any earlier vibrate setting on the builder
    // stays.
    if (settings.vibrate) {
        setVibrate(pattern)
    }
}

fun NotificationCompat.Builder.setNumberIfNeed(count: Int): NotificationCompat.Builder = apply {
    // Counts of 1 or less leave the number unset, so a badge number shows only for two or more,
    // e.g. 3 gives setNumber(3).
    if (count > 1) {
        setNumber(count)
    }
}
