/*
 * Extensions that set a NotificationChannel's sound from PushSettings, following the same OFF,
 * TORRONOR, DEFAULT or custom-URI choice as the builder helpers. Android fixes a channel's sound
 * once it is registered, so these must run before the channel is created with NotificationManager.
 * Every path that sets a sound uses the same notification audio attributes, built by the private
 * helper at the end, including the call channel.
 */
@file:JvmName("NotificationChannelUtils")

package ru.mivitra.android.components.notifications.shared.utils

import android.app.NotificationChannel
import android.content.Context
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import java.io.File
import ru.mivitra.android.components.notifications.shared.models.PushSettings
import ru.mivitra.notificationssettings.domain.model.enums.type.SettingTypeSoundSelect
import timber.log.Timber

fun NotificationChannel.selectSoundForCallChannel(
    fileProviderAuthority: String?,
    torronorSoundUri: Uri?,
    settings: PushSettings,
    context: Context
) {
    // Any value that is not one of the three enum names is treated as a URI string for a custom
    // sound.
    when (settings.callSound) {
        SettingTypeSoundSelect.TORRONOR.name -> setTorronorSound(
            fileProviderAuthority,
            torronorSoundUri,
            context
        )
        SettingTypeSoundSelect.DEFAULT.name -> setDefaultSound(RingtoneManager.TYPE_RINGTONE)
        // Passing null for both the sound and the attributes makes the channel silent.
        SettingTypeSoundSelect.OFF.name -> setSound(null, null)
        else -> setCustomSound(settings.callSound)
    }
}

fun NotificationChannel.selectSoundForMessageChannel(
    fileProviderAuthority: String?,
    torronorSoundUri: Uri?,
    settings: PushSettings,
    context: Context
) {
    when (settings.messageSound) {
        SettingTypeSoundSelect.TORRONOR.name -> setTorronorSound(
            fileProviderAuthority,
            torronorSoundUri,
            context
        )
        SettingTypeSoundSelect.DEFAULT.name -> setDefaultSound(RingtoneManager.TYPE_NOTIFICATION)
        SettingTypeSoundSelect.OFF.name -> setSound(null, null)
        else -> setCustomSound(settings.messageSound)
    }
}

/**
 * The string is parsed with toUri without checks, so a malformed value produces an unusable URI
 * rather than an error here.
 */
fun NotificationChannel.setCustomSound(uri: String) {
    val audioAttributes = buildAudioAttributesForNotification()
    setSound(uri.toUri(), audioAttributes)
}

fun NotificationChannel.setTorronorSound(
    fileProvider: String?,
    uri: Uri?,
    context: Context
) {
    val audioAttributes = buildAudioAttributesForNotification()

    Timber.tag("Notifications").d("setTorronorSound uri: %s", uri)

    // The URI's string form is used as a file path, and FileProvider turns it into a content URI
    // that the system can read. getUriForFile throws if the file is not under a path configured
    // for that authority.
    if (uri != null && fileProvider != null) {
        val uriIndoor =
            FileProvider.getUriForFile(context, fileProvider, File(uri.toString()))

        Timber.tag("Notifications")
            .d("setTorronorSound uri indoor: %s", uriIndoor)

        setSound(uriIndoor, audioAttributes)
    } else {
        // When either the URI or the authority is missing, the fallback is always the default
        // notification sound, even when called for a call channel.
        setDefaultSound(RingtoneManager.TYPE_NOTIFICATION)
    }
}

fun NotificationChannel.setDefaultSound(ringtoneType: Int) {
    val audioAttributes = buildAudioAttributesForNotification()
    setSound(RingtoneManager.getDefaultUri(ringtoneType), audioAttributes)
}

/**
 * CONTENT_TYPE_SONIFICATION with USAGE_NOTIFICATION routes channel sounds through the notification
 * audio stream.
 */
private fun buildAudioAttributesForNotification(): AudioAttributes {
    return AudioAttributes.Builder()
        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
        .build()
}
