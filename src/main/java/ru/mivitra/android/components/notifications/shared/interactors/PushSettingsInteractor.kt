/*
 * Builds PushSettings models from the layered notification settings: general, contact and group.
 * General settings are read on their own, while contact and group settings are laid over the
 * general ones. Any overlay entry still holding the default sound-select value is dropped, so it
 * does not replace the general value. Every read blocks the calling thread while the work runs on
 * the io scheduler, and a failed settings read falls back to an empty list.
 */
package ru.mivitra.android.components.notifications.shared.interactors

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import kotlin.collections.emptyList
import ru.mivitra.android.components.notifications.shared.helpers.IterateThroughLists
import ru.mivitra.android.components.notifications.shared.models.PushSettings
import ru.mivitra.components.coredata.provider.ContactsProvider
import ru.mivitra.components.coredata.provider.SettingsScope
import ru.mivitra.notificationssettings.domain.NotificationsSettingsInteractor
import ru.mivitra.notificationssettings.domain.model.NotificationsSettingItem
import ru.mivitra.notificationssettings.domain.model.enums.SettingName
import ru.mivitra.notificationssettings.domain.model.enums.type.SettingTypeSoundSelect
import ru.mivitra.notificationssettings.domain.model.enums.type.SettingTypeSwitchable
import ru.mivitra.notificationssettings.domain.model.value.SettingValueSoundSelect

/**
 * Uses [NotificationsSettingsInteractor] to provide notification setting models [PushSettings]
 * for those who use Notifications Settings hierarchy : General, Contacts, Groups.
 */
class PushSettingsInteractor(
    private val contactsProvider: ContactsProvider,
    private val notificationsSettingsInteractor: NotificationsSettingsInteractor
) {

    fun fetchNotificationSettingsGeneral(): PushSettings {
        val settings: Map<SettingName, String> = getPushSettingsCommon()
        return generatePushSettingsModel(settings)
    }

    fun fetchNotificationSettingsContact(msisdn: String): PushSettings {
        // This lookup has no error fallback, so a failure here is rethrown by blockingGet.
        val contactsList = contactsProvider.getByMsisdns(listOf(msisdn)).blockingGetOnIo()

        // Only the first match is used, and with no match the no-argument PushSettings is returned
        // without reading any settings.
        val firstContact = contactsList.firstOrNull()

        if (firstContact != null) {
            val settings: Map<SettingName, String> = getPushSettingsByContactId(firstContact.id, firstContact.msisdn)
            return generatePushSettingsModel(settings)
        } else {
            return PushSettings()
        }
    }

    fun fetchNotificationSettingsGroup(chatId: Long): PushSettings {
        val settings: Map<SettingName, String> = getPushSettingsByGroupId(chatId)
        return generatePushSettingsModel(settings)
    }

    /**
     * Reads only the general NOTIFICATION item, so a missing item or a failed read gives false.
     */
    fun isNotificationsOffGlobally(): Boolean {
        return getGeneralSettings().find { it.name == SettingName.NOTIFICATION }?.value == SettingTypeSwitchable.OFF
    }

    private fun getPushSettingsCommon(): Map<SettingName, String> {
        return getGeneralSettings()
            .associate { it.name to it.value.stringValue }
    }

    private fun getPushSettingsByContactId(contactId: Long, msisdn: String): Map<SettingName, String> {
        // associate keeps the last value for each name, and contact items come after the general
        // ones, so they win: general MESSAGE_SOUND a with contact MESSAGE_SOUND b gives b.
        return IterateThroughLists(
            getGeneralSettings(),
            getSettingsForContact(contactId, msisdn)
        )
            .associate { it.name to it.value.stringValue }
    }

    private fun getPushSettingsByGroupId(groupId: Long): Map<SettingName, String> {
        return IterateThroughLists(
            getGeneralSettings(),
            getSettingsForGroup(groupId)
        )
            .associate { it.name to it.value.stringValue }
    }

    /**
     * A failed read becomes an empty list, which leads to a model that is disabled, with no
     * vibration and default sounds.
     */
    private fun getGeneralSettings(): List<NotificationsSettingItem> {
        return notificationsSettingsInteractor
            .getSettings(SettingsScope.General)
            .onErrorReturnItem(emptyList())
            .blockingGetOnIo()
    }

    /**
     * Drops items whose value string equals the default sound-select value, so such entries leave
     * the general value in place.
     */
    private fun getSettingsForContact(contactId: Long, msisdn: String): List<NotificationsSettingItem> {
        return notificationsSettingsInteractor
            .getSettings(SettingsScope.Contact(contactId, msisdn))
            .onErrorReturnItem(emptyList())
            .blockingGetOnIo()
            .filter { it.value.stringValue != SettingValueSoundSelect.Default.stringValue }
    }

    /**
     * Same default filtering as for contacts, applied to the group scope.
     */
    private fun getSettingsForGroup(groupId: Long): List<NotificationsSettingItem> {
        return notificationsSettingsInteractor
            .getSettings(SettingsScope.Group(groupId))
            .onErrorReturnItem(emptyList())
            .blockingGetOnIo()
            .filter { it.value.stringValue != SettingValueSoundSelect.Default.stringValue }
    }

    /**
     * A switch is on unless its stored string equals OFF's name, and off when the name is absent,
     * while a missing sound falls back to DEFAULT's name, so an empty map gives enabled false,
     * vibrate false and both sounds DEFAULT.
     */
    private fun generatePushSettingsModel(settingsMap: Map<SettingName, String>): PushSettings {
        return PushSettings(
            enabled = settingsMap[SettingName.NOTIFICATION]?.let { it != SettingTypeSwitchable.OFF.name } ?: false,
            vibrate = settingsMap[SettingName.VIBRATING_ALERT]?.let { it != SettingTypeSwitchable.OFF.name } ?: false,
            callSound = settingsMap[SettingName.CALL_SOUND] ?: SettingTypeSoundSelect.DEFAULT.name,
            messageSound = settingsMap[SettingName.MESSAGE_SOUND] ?: SettingTypeSoundSelect.DEFAULT.name
        )
    }
}

/**
 * Subscribes and observes on the io scheduler and blocks the calling thread until the Single emits
 * its value or throws its error.
 */
fun <T> Single<T>.blockingGetOnIo() =
    this
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())
        .blockingGet()
