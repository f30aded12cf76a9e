/*
 * Applies first-run defaults once. It loads the General settings on the io scheduler and drops the
 * list if it already holds the DEFAULT_SETTINGS_CREATED marker. Otherwise it lets the media
 * transfer interactor add its defaults and then writes the marker.
 */
package ru.mivitra.component.domain.interactor.settings.impl

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

import ru.mivitra.component.domain.interactor.settings.MediaTransferSettingsInteractor
import ru.mivitra.component.domain.interactor.settings.SettingsInteractor
import ru.mivitra.component.domain.interactor.settings.entities.CommonSettingsEntity
import ru.mivitra.components.coredata.provider.SettingsProvider
import ru.mivitra.components.coredata.provider.SettingsScope

import timber.log.Timber

internal class DefaultSettingsInteractor(
    private val settingsProvider: SettingsProvider,
    private val mediaTransferSettingsInteractor: MediaTransferSettingsInteractor
) : SettingsInteractor {

    override fun setDefaultSettings(): Completable {
        return settingsProvider.getSettings(SettingsScope.General)
            .doOnSubscribe { Timber.tag("SETTINGS").d("in setDefaultSettings()") }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .filter { settings -> !settings.contains(CommonSettingsEntity.DEFAULT_SETTINGS_CREATED) }
            .flatMapCompletable { generalSettings ->
                mediaTransferSettingsInteractor.setDefaultTransferSettings(generalSettings)
                    .doOnComplete { Timber.tag("SETTINGS").d("Default settings created.") }
                    .andThen(settingsProvider.setSetting(CommonSettingsEntity.DEFAULT_SETTINGS_CREATED))
            }
    }

}
