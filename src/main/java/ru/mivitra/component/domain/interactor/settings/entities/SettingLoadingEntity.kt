/*
 * Defines the media loading flags, one per network kind plus ALL, each as an ENABLED and a
 * DISABLED item in the General scope.
 */
package ru.mivitra.component.domain.interactor.settings.entities

import ru.mivitra.components.coredata.provider.SettingItem
import ru.mivitra.components.coredata.provider.SettingsScope

internal object SettingLoadingEntity {

    /**
     * Shared prefix of every flag name; DefaultMediaTransferSettingsInteractor treats any setting
     * whose name starts with it as an existing transfer choice, whatever its value.
     */
    const val GROUP = "ru.mivitra.settings.LOADING"

    private object NAME {
        /**
         * E.g. "ru.mivitra.settings.LOADING_MOBILE".
         */
        const val MOBILE = "${GROUP}_MOBILE"
        const val WIFI = "${GROUP}_WIFI"
        const val ROAMING = "${GROUP}_ROAMING"
        const val ALL = "${GROUP}_ALL"
    }

    private object VALUE {
        const val ENABLED = "ENABLED"
        const val DISABLED = "DISABLED"
    }

    /**
     * Paired items share a name and differ only in value, so MOBILE_DISABLED does not satisfy
     * DefaultNetworkTypeInteractor's contains check for MOBILE_ENABLED.
     */
    val MOBILE_ENABLED = SettingItem(SettingsScope.General, NAME.MOBILE, VALUE.ENABLED)
    val MOBILE_DISABLED = SettingItem(SettingsScope.General, NAME.MOBILE, VALUE.DISABLED)

    val WIFI_ENABLED = SettingItem(SettingsScope.General, NAME.WIFI, VALUE.ENABLED)
    val WIFI_DISABLED = SettingItem(SettingsScope.General, NAME.WIFI, VALUE.DISABLED)

    val ROAMING_ENABLED = SettingItem(SettingsScope.General, NAME.ROAMING, VALUE.ENABLED)
    val ROAMING_DISABLED = SettingItem(SettingsScope.General, NAME.ROAMING, VALUE.DISABLED)

    val ALL_ENABLED = SettingItem(SettingsScope.General, NAME.ALL, VALUE.ENABLED)
    val ALL_DISABLED = SettingItem(SettingsScope.General, NAME.ALL, VALUE.DISABLED)

}
