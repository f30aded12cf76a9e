/*
 * Supplies profile data for a contact or group scope. The shared file count comes from the chat
 * data provider keyed by the scope id, the background image comes from the settings provider, and
 * the notification flag comes from merged notification settings. For that flag, general settings
 * are emitted first and scope settings second, and toMap keeps the last value for each name, so a
 * scope value overrides the general one. A failure in either settings request becomes an empty
 * list, so the other source still counts. Notifications count as enabled unless the merged
 * NOTIFICATION value equals the name of SettingTypeSwitchable.OFF, so a missing setting reads as
 * enabled.
 */
package ru.mivitra.contactprofile.domain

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
import ru.mivitra.contactprofile.domain.provider.ContactChatDataProvider
import ru.mivitra.notificationssettings.domain.NotificationsSettingsInteractor
import ru.mivitra.notificationssettings.domain.model.NotificationsSettingItem
import ru.mivitra.notificationssettings.domain.model.enums.SettingName
import ru.mivitra.notificationssettings.domain.model.enums.type.SettingTypeSwitchable

/**
 * Базовый интерактор с методами для получения данных различных фич
 *
 * @property chatDataProvider провайдер данных для диалога с контактом
 * @property settingsProvider провайдер настроек
 */

abstract class BaseProfileInteractor(
        private val chatDataProvider: ContactChatDataProvider,
        private val settingsProvider: SettingsProvider
): KoinComponent {

    /**
     * Koin resolves this lazily on first use, which happens when isEnabledNotifications builds its
     * chain, so Koin must be started before that call.
     */
    private val notificationsSettingsInteractor: NotificationsSettingsInteractor by inject()

    /** Получить количество общих файлов диалога */
    fun getChatSharedFilesCount(scope: ProfileScope) =
            chatDataProvider.getChatSharedFilesCount(scope.id)

    /** Получить индивидуальную подложку для диалога */
    fun getChatBackgroundImageUrl(scope: ProfileScope) =
            settingsProvider.getSettings(scope.toSettingsScope()).map { settingsItem ->
                val backImagePath = settingsItem
                        .firstOrNull { it.name == "ru.mivitra.coredata.CHATBACKGROUND" }
                        ?.value ?: ""

                // Each emitted settings list maps to the value of the first item named with the
                // chat background key, or to an empty string when no item matches or its value is
                // null.
                backImagePath
            }

    /** Получить информацию о включенности нотификаций */
    fun isEnabledNotifications(scope: ProfileScope) =
            getNotificationSettings(scope.toSettingsScope())
                    .map { settings ->
                        settings[SettingName.NOTIFICATION] != SettingTypeSwitchable.OFF.name
                    }
                    .subscribeOn(Schedulers.io())

    /**
     * Получить общие и индивидуальные настройки уведомлений
     *
     * @property settingScope скоуп настроек
     * @return [Map] где позиция [Pair.first] настройка, позиция [Pair.second] значение настройки
     */
    private fun getNotificationSettings(settingScope: SettingsScope): Single<Map<SettingName, String>> =
            Observable.concat(
                    getNotificationGeneralSettings(),
                    getNotificationContactSettings(settingScope)
            )
                    .toMap({ it.name }, { it.value.stringValue })
                    .subscribeOn(Schedulers.io())

    /** Получить общие настройки уведомлений */
    private fun getNotificationGeneralSettings(): Observable<NotificationsSettingItem> =
            notificationsSettingsInteractor.getSettings(SettingsScope.General)
                    .onErrorReturnItem(emptyList())
                    .flatMapObservable { it.toObservable() }
                    .subscribeOn(Schedulers.io())

    /** Получить индивидуальные настройки уведомлений */
    private fun getNotificationContactSettings(settingScope: SettingsScope): Observable<NotificationsSettingItem> =
            notificationsSettingsInteractor.getSettings(settingScope)
                    .onErrorReturnItem(emptyList())
                    .flatMapObservable { it.toObservable() }
                    .subscribeOn(Schedulers.io())
}
