/*
 * Decides whether media may be transferred over the network the device is on right now.
 * isMediaTransferAllowed loads the General settings on the io scheduler and passes the list to
 * defineMediaTransferAvailability. That method reads the current network type through NetworkUtils
 * and matches it against the loading flags from SettingLoadingEntity. The answer is logged and
 * emitted as a single Boolean.
 */
package ru.mivitra.component.domain.interactor.networking

import android.content.Context

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import ru.mivitra.component.domain.interactor.settings.entities.SettingLoadingEntity
import ru.mivitra.components.coredata.provider.SettingItem
import ru.mivitra.components.coredata.provider.SettingsProvider
import ru.mivitra.components.coredata.provider.SettingsScope

import timber.log.Timber

internal class DefaultNetworkTypeInteractor(
    private val context: Context,
    private val settingsProvider: SettingsProvider
) : NetworkTypeInteractor {

    /**
     * The network type is read inside map, so it reflects the connection at the moment the
     * settings arrive, not when the Single is built.
     */
    override fun isMediaTransferAllowed(): Single<Boolean> {
        return settingsProvider.getSettings(SettingsScope.General)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map { list -> defineMediaTransferAvailability(list) }
    }

    private fun defineMediaTransferAvailability(settings: List<SettingItem>): Boolean {
        val currentNetworkType = NetworkUtils.getCurrentNetworkType(context)
        val isMobileEnabled = settings.contains(SettingLoadingEntity.MOBILE_ENABLED)
        val isWifiEnabled = settings.contains(SettingLoadingEntity.WIFI_ENABLED)
        val isRoamingEnabled = settings.contains(SettingLoadingEntity.ROAMING_ENABLED)
        val isAllEnabled = settings.contains(SettingLoadingEntity.ALL_ENABLED)

        // ALL_ENABLED allows any network; otherwise each flag counts only for its own network
        // type. For example, a list holding only WIFI_ENABLED while the device is roaming yields
        // ROAMING, so the result is false.
        val isTransferAllowed =   isAllEnabled ||
                (isMobileEnabled && currentNetworkType === NetworkType.MOBILE) ||
                (isRoamingEnabled && currentNetworkType === NetworkType.ROAMING) ||
                (isWifiEnabled && currentNetworkType === NetworkType.WIFI)

        Timber.tag("SETTINGS").v("Current network type: $currentNetworkType")
        Timber.tag("SETTINGS")
            .v(
                "isMobileEnabled:$isMobileEnabled; " +
                        "isWifiEnabled:$isWifiEnabled; isRoamingEnabled:$isRoamingEnabled; " +
                        "isAllEnabled:$isAllEnabled"
            )
        Timber.tag("SETTINGS").d("Transfer allowed: $isTransferAllowed")
        return isTransferAllowed
    }
}
