package ru.mivitra.notificationssettings.domain

/**
 * Tells the notifications that a chat's or a contact's own setting changed, so that they remove or
 * rebuild that chat's or contact's channel.
 */
interface NotificationsSettingsCustomChannelsGateway {

    fun disableMessageSoundSettings(chatId: Long)

    fun changeMessageSoundSettings(chatId: Long)

    fun disableMessageSoundSettings(msisdn: String)

    fun changeMessageSoundSettings(msisdn: String)

    fun disableIncallSoundSettings(msisdn: String)

    fun changeIncallSoundSettings(msisdn: String)
}
