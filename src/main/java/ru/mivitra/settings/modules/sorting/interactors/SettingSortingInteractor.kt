/*
 * Writes or reads the contacts sorting setting through the settings provider, running each request
 * on the io scheduler and handing results to the caller's callbacks on that same scheduler. Every
 * subscription goes into one shared container, which unsubscribe() clears, so callers should call
 * it when they stop listening.
 */
package ru.mivitra.settings.modules.sorting.interactors

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import ru.mivitra.components.coredata.provider.SettingItem
import ru.mivitra.components.coredata.provider.SettingsProvider
import ru.mivitra.components.coredata.provider.SettingsScope
import ru.mivitra.settings.modules.sorting.entity.SettingSortingEntity
import timber.log.Timber

class SettingSortingInteractor(private val settingProvider: SettingsProvider) {

    /**
     * Holds every subscription made below; clear() disposes them but leaves the container usable,
     * so calls made after unsubscribe() still work.
     */
    private val disposables = CompositeDisposable()

    fun setSortingByCyrillic(onCompleteAction: () -> Unit, onErrorAction: (Throwable) -> Unit) {
        Timber.d("setSortingByCyrillic()")
        // Callbacks run on an io thread, not the main thread, so a caller that touches UI must
        // switch threads itself.
        settingProvider.setSetting(SettingSortingEntity.SORT_CONTACT_BY_CYRILLIC)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribeBy(
                onError = onErrorAction,
                onComplete = onCompleteAction
            )
            .addTo(disposables)
    }

    fun setSortingByLatin(onCompleteAction: () -> Unit, onErrorAction: (Throwable) -> Unit) {
        Timber.d("setSortingByLatin()")
        settingProvider.setSetting(SettingSortingEntity.SORT_CONTACT_BY_LATIN)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribeBy(
                onError = onErrorAction,
                onComplete = onCompleteAction
            )
            .addTo(disposables)
    }

    fun getCurrentSorting(
        onCompleteAction: () -> Unit,
        onErrorAction: (Throwable) -> Unit,
        onSuccess: (SettingItem) -> Unit
    ) {
        Timber.d("getCurrentSorting()")
        // The key matches the one both entity values use, so the loaded item can be compared
        // against them; the source is a Maybe, so exactly one of onSuccess, onComplete (nothing
        // stored) or onError is called.
        settingProvider.getSettingByName(SettingsScope.General, "ru.mivitra.coredata.CONTACTS_SORTING_ORDER")
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribeBy(
                onError = onErrorAction,
                onComplete = onCompleteAction,
                onSuccess = onSuccess
            )
            .addTo(disposables)
    }

    fun unsubscribe() {
        Timber.d("unsubscribe()")
        // Disposes pending requests, so their callbacks are not called afterwards.
        disposables.clear()
    }
}
