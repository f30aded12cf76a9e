/*
 * Gathers profile data for a chat profile scope: the shared-file count from the chat data
 * provider, the chat background URL from settings, and whether notifications are enabled. The
 * notification check merges general settings with scope-specific ones into a map keyed by setting
 * name, and a failed fetch on either side counts as an empty list. The notification lookups
 * subscribe on the IO scheduler.
 */
package ru.mivitra.rbgroupchatprofile.contactprofile.domain

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.toObservable
import io.reactivex.schedulers.Schedulers
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject
import ru.mivitra.components.coredata.provider.ProfileScope
import ru.mivitra.components.coredata.provider.SettingsProvider
import ru.mivitra.components.coredata.provider.SettingsScope
import ru.mivitra.components.coredata.utils.toSettingsScope
import ru.mivitra.notificationssettings.domain.NotificationsSettingsInteractor
import ru.mivitra.notificationssettings.domain.model.NotificationsSettingItem
import ru.mivitra.notificationssettings.domain.model.enums.SettingName
import ru.mivitra.notificationssettings.domain.model.enums.type.SettingTypeSwitchable
import ru.mivitra.rbgroupchatprofile.contactprofile.domain.provider.RbContactChatDataProvider

abstract class RbBaseProfileInteractor(private val chatDataProvider: RbContactChatDataProvider,
                                       private val settingsProvider: SettingsProvider) : KoinComponent {

    /**
     * Resolved through Koin on first access in getNotificationsSettingsInteractor, not when the
     * interactor is built.
     */
    private val notificationsSettingsInteractorLazy = inject<NotificationsSettingsInteractor>()

    fun getChatSharedFilesCount(scope: ProfileScope): Single<Int> {
        return chatDataProvider.getChatSharedFilesCount(scope.id)
    }

    /**
     * Emits an empty string when no item carries the background key or its value is null.
     */
    fun getChatBackgroundImageUrl(scope: ProfileScope): Single<String> {
        return settingsProvider.getSettings(scope.toSettingsScope())
                .map { it.find { settingItem -> settingItem.name == "ru.mivitra.coredata.CHATBACKGROUND" }?.value ?: "" }
    }

    // Notifications count as enabled unless the setting is explicitly switched off
    fun isEnabledNotifications(scope: ProfileScope): Single<Boolean> =
            getNotificationSettings(scope.toSettingsScope())
                    .map { it[SettingName.NOTIFICATION] != SettingTypeSwitchable.OFF.name }
                    .subscribeOn(Schedulers.io())

    /**
     * Concat emits all general items before the scope items, and toMap keeps the last value for a
     * key, so a scope value overrides the general one; for example, general NOTIFICATION OFF and
     * scope NOTIFICATION ON leaves ON in the map.
     */
    private fun getNotificationSettings(settingScope: SettingsScope): Single<Map<SettingName, String>> =
            Observable.concat(
                    getNotificationGeneralSettings(),
                    getNotificationContactSettings(settingScope))
                    .toMap({ it.name }, { it.value.stringValue })
                    .subscribeOn(Schedulers.io())

    /**
     * An error becomes an empty list, so a failed general fetch leaves only scope values instead
     * of failing the whole check.
     */
    private fun getNotificationGeneralSettings(): Observable<NotificationsSettingItem> =
            getNotificationsSettingsInteractor().getSettings(SettingsScope.General)
                    .onErrorReturnItem(emptyList())
                    .flatMapObservable { it.toObservable() }
                    .subscribeOn(Schedulers.io())

    /**
     * Same error fallback as the general fetch; if both are empty, NOTIFICATION is missing from
     * the map and notifications read as enabled.
     */
    private fun getNotificationContactSettings(settingScope: SettingsScope): Observable<NotificationsSettingItem> =
            getNotificationsSettingsInteractor()
                    .getSettings(settingScope)
                    .onErrorReturnItem(emptyList())
                    .flatMapObservable { it.toObservable() }
                    .subscribeOn(Schedulers.io())

    private fun getNotificationsSettingsInteractor() = notificationsSettingsInteractorLazy.value
}
