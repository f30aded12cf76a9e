/*
 * Defines fixed SettingItem values in the General scope that turn four loading modes on or off.
 * Each mode has an ENABLED and a DISABLED value, and the interactor passes one of them to the
 * settings provider to store the user's choice.
 */
package ru.mivitra.settings.modules.loading.entity

import ru.mivitra.components.coredata.provider.SettingItem
import ru.mivitra.components.coredata.provider.SettingsScope

object SettingLoadingEntity {
    /**
     * Each ENABLED and DISABLED pair shares one name string and differs only in value. Renaming
     * one member of a pair without the other splits that mode into two separate settings.
     */
    val MOBILE_ENABLED = SettingItem(
        scope = SettingsScope.General,
        name = "ru.mivitra.coredata.LOADING_MOBILE",
        value = "ENABLED"
    )
    val MOBILE_DISABLED = SettingItem(
        scope = SettingsScope.General,
        name = "ru.mivitra.coredata.LOADING_MOBILE",
        value = "DISABLED"
    )

    val WIFI_ENABLED = SettingItem(
        scope = SettingsScope.General,
        name = "ru.mivitra.coredata.LOADING_WIFI",
        value = "ENABLED"
    )
    val WIFI_DISABLED = SettingItem(
        scope = SettingsScope.General,
        name = "ru.mivitra.coredata.LOADING_WIFI",
        value = "DISABLED"
    )

    val ROAMING_ENABLED = SettingItem(
        scope = SettingsScope.General,
        name = "ru.mivitra.coredata.LOADING_ROAMING",
        value = "ENABLED"
    )
    val ROAMING_DISABLED = SettingItem(
        scope = SettingsScope.General,
        name = "ru.mivitra.coredata.LOADING_ROAMING",
        value = "DISABLED"
    )

    /**
     * The ALL pair has its own name, separate from the three per-network names, so setting it does
     * not rewrite the mobile, Wi-Fi or roaming items.
     */
    val ALL_ENABLED = SettingItem(
        scope = SettingsScope.General,
        name = "ru.mivitra.coredata.LOADING_ALL",
        value = "ENABLED"
    )
    val ALL_DISABLED = SettingItem(
        scope = SettingsScope.General,
        name = "ru.mivitra.coredata.LOADING_ALL",
        value = "DISABLED"
    )

}
