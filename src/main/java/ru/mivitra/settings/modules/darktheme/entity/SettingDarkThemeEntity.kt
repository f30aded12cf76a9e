package ru.mivitra.settings.modules.darktheme.entity

import ru.mivitra.components.coredata.provider.SettingItem
import ru.mivitra.components.coredata.provider.SettingsScope

/**
 * Объект-хранилище настроек светлой/тёмной темы.
 *
 * @property DARKTHEME_ENABLED настройка: тёмная тема включена
 * @property DARKTHEME_DISABLED настройка: тёмная тема выключена
 * @property AUTO_DARKTHEME_ENABLED настройка: автоматическое переключение включено
 * @property AUTO_DARKTHEME_DISABLED настройка: автоматическое переключение выключено
 */
object SettingDarkThemeEntity {
    /**
     * Both on/off items share one key and differ only by value. The view model looks for this
     * exact item in the loaded list, so anything else reads as off.
     */
    val DARKTHEME_ENABLED = SettingItem(
        SettingsScope.General,
        "ru.mivitra.coredata.DARKTHEME_ON_OFF",
        "ENABLED"
    )

    val DARKTHEME_DISABLED = SettingItem(
        SettingsScope.General,
        "ru.mivitra.coredata.DARKTHEME_ON_OFF",
        "DISABLED"
    )

    /**
     * Auto switching has its own key, so it is stored apart from the on/off choice.
     */
    val AUTO_DARKTHEME_ENABLED = SettingItem(
        SettingsScope.General,
        "ru.mivitra.coredata.DARKTHEME_AUTO",
        "ENABLED"
    )

    val AUTO_DARKTHEME_DISABLED = SettingItem(
        SettingsScope.General,
        "ru.mivitra.coredata.DARKTHEME_AUTO",
        "DISABLED"
    )
}
