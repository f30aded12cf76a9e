package ru.mivitra.notificationssettings.domain

/**
 * Tells the notifications that a general setting changed, so that they rebuild their general
 * channels from the stored settings.
 */
interface NotificationsSettingsGeneralChannelsGateway {

    fun changeMessageSoundSettings()

    fun changeIncallVibrationSettings()

    fun changeIncallSoundSettings()
}
