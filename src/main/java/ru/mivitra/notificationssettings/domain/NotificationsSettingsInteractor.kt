/*
 * Builds the notification settings for a scope from built-in defaults overlaid with what the
 * settings provider has stored, and writes single settings back. getSettings fills a map keyed by
 * SettingName with the defaults first, then lets stored items replace them. The companion
 * extensions convert between the provider's string-based SettingItem and the typed
 * NotificationsSettingItem by matching enum constant names in both directions.
 */
package ru.mivitra.notificationssettings.domain

import io.reactivex.Completable
import io.reactivex.Single
import ru.mivitra.components.coredata.provider.SettingItem
import ru.mivitra.components.coredata.provider.SettingsProvider
import ru.mivitra.components.coredata.provider.SettingsScope
import ru.mivitra.notificationssettings.domain.model.NotificationsSettingItem
import ru.mivitra.notificationssettings.domain.model.enums.SettingName
import ru.mivitra.notificationssettings.domain.model.enums.SettingValueType
import ru.mivitra.notificationssettings.domain.model.enums.type.SettingTypeSoundSelect
import ru.mivitra.notificationssettings.domain.model.enums.type.SettingTypeSwitchable
import ru.mivitra.notificationssettings.domain.model.value.SettingValueSoundSelect
import ru.mivitra.notificationssettings.utils.defaultSettingValue
import ru.mivitra.notificationssettings.utils.settingsTypes

class NotificationsSettingsInteractor(private val settingsProvider: SettingsProvider) {

    /**
     * The result keeps the order of scope.settingsTypes, because a replaced key keeps its first
     * position in the insertion-ordered map. Stored names outside that list are appended after
     * them. For example, defaults for A and B plus a stored B and an unknown name give A with its
     * default value, then the stored B.
     */
    fun getSettings(scope: SettingsScope): Single<List<NotificationsSettingItem>> {
        return settingsProvider.getSettings(scope)
            .map { settingsList ->
                val settings = mutableMapOf<SettingName, NotificationsSettingItem>()

                val defaultSettings = scope.settingsTypes
                    .map { settingName ->
                        NotificationsSettingItem(
                            name = settingName,
                            value = settingName.defaultSettingValue,
                            scope = scope
                        )
                    }
                defaultSettings.forEach { setting ->
                    settings[setting.name] = setting
                }

                // Items whose name matches no SettingName are dropped here, so the conversion
                // below always finds a matching constant.
                val preferencesSettings = settingsList
                    .filter { it.isNotificationsSettingsItem() }
                    .map { it.toNotificationsSettingItem() }
                preferencesSettings.forEach { setting ->
                    settings[setting.name] = setting
                }

                settings.values.toList()
            }
    }

    /**
     * The enum constant name is written as the key, which is the form isNotificationsSettingsItem
     * matches when settings are read back.
     */
    fun setSetting(setting: NotificationsSettingItem): Completable {
        return settingsProvider.setSetting(setting.toSettingItem())
    }

    companion object {
        private fun SettingItem.isNotificationsSettingsItem(): Boolean {
            return SettingName.values().any {
                it.name == name
            }
        }

        private fun NotificationsSettingItem.toSettingItem(): SettingItem {
            return SettingItem(
                scope = scope,
                name = name.name,
                value = value.stringValue
            )
        }

        private fun SettingItem.toNotificationsSettingItem(): NotificationsSettingItem {
            // The stored item's own scope is kept, not the scope that was requested.
            val settingName = SettingName.values().firstOrNull {
                it.name == name
            }!!
            return NotificationsSettingItem(
                name = settingName,
                value = when (settingName.valueType) {
                    // A stored value that names no SettingTypeSwitchable constant throws here, and
                    // that fails the whole Single returned by getSettings.
                    SettingValueType.SWITCHABLE -> {
                        SettingTypeSwitchable.values().firstOrNull {
                            it.name == value
                        }!!
                    }
                    SettingValueType.SOUND_SELECT -> {
                        SettingTypeSoundSelect.values().firstOrNull {
                            it.name == value
                        }.run {
                            // Any string that is not a SettingTypeSoundSelect constant name is
                            // kept as a custom sound, so no stored value fails this branch.
                            if (this == null) {
                                SettingValueSoundSelect.CustomSound(value)
                            } else {
                                when (this) {
                                    SettingTypeSoundSelect.TORRONOR -> {
                                        SettingValueSoundSelect.TorronorSound
                                    }
                                    SettingTypeSoundSelect.DEFAULT -> {
                                        SettingValueSoundSelect.Default
                                    }
                                    SettingTypeSoundSelect.OFF -> {
                                        SettingValueSoundSelect.Disable
                                    }
                                    else -> {
                                        // Constants without a mapping of their own fall back to
                                        // the default sound.
                                        SettingValueSoundSelect.Default
                                    }
                                }
                            }
                        }
                    }
                },
                scope = scope
            )
        }
    }
}
