/*
 * Reads and writes the save-to-gallery switch in the local settings store only, with no backend
 * call. Both methods subscribe immediately, report on an IO thread, and keep their subscriptions
 * in disposables until unsubscribe.
 */
package ru.mivitra.settings.modules.base.interactors

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import ru.mivitra.components.coredata.provider.SettingsProvider
import ru.mivitra.components.coredata.provider.SettingsScope
import ru.mivitra.settings.modules.base.entity.SettingSaveToGalleryEntity

import timber.log.Timber

class SaveToGalleryInteractor(
    private val settingProvider: SettingsProvider
) {
    private val disposables: CompositeDisposable = CompositeDisposable()

    fun getSaveToGalleryMode(
        onSuccessAction: (Boolean) -> Unit,
        onErrorAction: (Throwable) -> Unit
    ) {
        Timber.d("getSaveToGalleryMode()")

        // The mode is true only when the general-scope list contains an item equal to ENABLED
        // under SettingItem's equality. A DISABLED item, no matching item or an empty list all
        // give false.
        val single = settingProvider
            .getSettings(scope = SettingsScope.General)
            .map { it.contains(element = SettingSaveToGalleryEntity.ENABLED) }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())

        single.subscribeBy(
            onError = onErrorAction,
            onSuccess = onSuccessAction
        ).addTo(disposables)
    }

    fun setSaveToGalleryMode(
        isEnable: Boolean,
        onCompleteAction: () -> Unit,
        onErrorAction: (Throwable) -> Unit
    ) {
        Timber.d("setSaveToGalleryMode($isEnable)")

        // The item to write is picked by isEnable. Completion carries no value, so
        // onCompleteAction takes no argument.
        val completable = settingProvider
            .setSetting(
                setting = if (isEnable) {
                    SettingSaveToGalleryEntity.ENABLED
                } else {
                    SettingSaveToGalleryEntity.DISABLED
                }
            )
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())

        completable.subscribeBy(
            onError = onErrorAction,
            onComplete = onCompleteAction
        ).addTo(disposables)
    }

    fun unsubscribe() {
        Timber.d("unsubscribe()")

        // Pending calls are cancelled and their callbacks will not run, but the interactor stays
        // usable.
        disposables.clear()
    }
}
