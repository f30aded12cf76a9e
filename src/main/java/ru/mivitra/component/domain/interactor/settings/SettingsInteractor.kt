package ru.mivitra.component.domain.interactor.settings

import io.reactivex.Completable

interface SettingsInteractor {

    /** Writes the default of each setting that has no value yet. */
    fun setDefaultSettings(): Completable
}
