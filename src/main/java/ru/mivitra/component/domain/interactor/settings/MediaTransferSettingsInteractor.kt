/*
 * Contract for writing default media transfer settings, given the General settings already loaded.
 */
package ru.mivitra.component.domain.interactor.settings

import io.reactivex.Completable

import ru.mivitra.components.coredata.provider.SettingItem

interface MediaTransferSettingsInteractor {
    fun setDefaultTransferSettings(generalSettings: List<SettingItem>): Completable
}
