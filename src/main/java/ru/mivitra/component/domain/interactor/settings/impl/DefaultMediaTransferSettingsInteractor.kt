/*
 * Writes a Wi-Fi-only default for media transfer, but only when the supplied settings contain no
 * loading flag yet. The check runs in a Maybe that either yields true or stays empty, and
 * flatMapCompletable performs the write only when true is emitted.
 */
package ru.mivitra.component.domain.interactor.settings.impl

import io.reactivex.Completable
import io.reactivex.Maybe

import ru.mivitra.component.domain.interactor.settings.MediaTransferSettingsInteractor
import ru.mivitra.component.domain.interactor.settings.entities.SettingLoadingEntity
import ru.mivitra.components.coredata.provider.SettingItem
import ru.mivitra.components.coredata.provider.SettingsProvider

import timber.log.Timber

internal class DefaultMediaTransferSettingsInteractor(
    private val settingsProvider: SettingsProvider
) : MediaTransferSettingsInteractor {

    override fun setDefaultTransferSettings(generalSettings: List<SettingItem>): Completable {
        return Maybe.fromCallable {
            Timber.tag(TAG).d("Looking if there is no media transfer settings yet.")
            // Any name with the GROUP prefix counts, including a DISABLED value or the ALL flag,
            // so an existing loading flag is never overwritten.
            val isMediaTransferSettingsNotPresent = generalSettings.asSequence()
                .map { it.name }
                .firstOrNull { it.startsWith(SettingLoadingEntity.GROUP) }
                .let { stringSetting ->
                    when (stringSetting == null) {
                        true -> {
                            Timber.tag(TAG)
                                .d("Media transfer not found, continue with setup defaults.")
                            true
                        }
                        // Returning null makes fromCallable complete empty, so flatMapCompletable
                        // completes without calling setSetting.
                        false -> null
                    }
                }
            return@fromCallable isMediaTransferSettingsNotPresent
        }.flatMapCompletable {
            Timber.tag(TAG).d("Set default media transfer to WIFI only.")
            settingsProvider.setSetting(SettingLoadingEntity.WIFI_ENABLED)
        }
    }

    companion object {

        private const val TAG = "SETTINGS"

    }

}
