/*
 * Reads and writes the loading-mode settings through SettingsProvider asynchronously. A read
 * fetches every General-scope setting and hands the whole list to the caller. Each change method
 * picks the ENABLED or DISABLED item from SettingLoadingEntity and writes it. Every call
 * subscribes and delivers on the RxJava io scheduler, so callbacks run off the main thread. Every
 * subscription is kept in one CompositeDisposable until unsubscribe() clears it.
 */
package ru.mivitra.settings.modules.loading.interactors

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers.io
import ru.mivitra.components.coredata.provider.SettingItem
import ru.mivitra.components.coredata.provider.SettingsProvider
import ru.mivitra.components.coredata.provider.SettingsScope
import ru.mivitra.settings.modules.loading.entity.SettingLoadingEntity
import timber.log.Timber

class SettingLoadingInteractor(private val settingProvider: SettingsProvider) {
    /**
     * Koin binds the interactor as a single, so this one container collects the subscriptions from
     * every caller.
     */
    private val disposables = CompositeDisposable()


    fun getStatesLoadingModes(
        onSuccessAction: (List<SettingItem>) -> Unit,
        onErrorAction: (Throwable) -> Unit
    ) {
        Timber.d("getStateLoadingModes()")
        // This returns the whole General scope, not only the loading entries, so the caller must
        // pick the LOADING_ names out of the list itself.
        settingProvider.getSettings(SettingsScope.General)
            .subscribeOn(io())
            .observeOn(io())
            .subscribeBy(onError = onErrorAction, onSuccess = onSuccessAction)
            .addTo(disposables)
    }

    fun changeMobileLoadingMode(
        isEnable: Boolean,
        onCompleteAction: () -> Unit,
        onErrorAction: (Throwable) -> Unit
    ) {
        Timber.d("changeMobileLoadingMode($isEnable)")
        // When isEnable is true this writes MOBILE_ENABLED, otherwise MOBILE_DISABLED. Callbacks
        // fire on an io thread, so any UI update must be posted to the main thread.
        settingProvider.setSetting(
            if (isEnable)
                SettingLoadingEntity.MOBILE_ENABLED
            else
                SettingLoadingEntity.MOBILE_DISABLED
        )
            .subscribeOn(io())
            .observeOn(io())
            .subscribeBy(onError = onErrorAction, onComplete = onCompleteAction)
            .addTo(disposables)
    }

    fun changeWifiLoadingMode(
        isEnable: Boolean,
        onCompleteAction: () -> Unit,
        onErrorAction: (Throwable) -> Unit
    ) {
        Timber.d("changeWifiLoadingMode($isEnable)")
        settingProvider.setSetting(
            if (isEnable)
                SettingLoadingEntity.WIFI_ENABLED
            else
                SettingLoadingEntity.WIFI_DISABLED
        )
            .subscribeOn(io())
            .observeOn(io())
            .subscribeBy(onError = onErrorAction, onComplete = onCompleteAction)
            .addTo(disposables)
    }

    fun changeRoamingLoadingMode(
        isEnable: Boolean,
        onCompleteAction: () -> Unit,
        onErrorAction: (Throwable) -> Unit
    ) {
        Timber.d("changeRoamingLoadingMode($isEnable)")
        settingProvider.setSetting(
            if (isEnable)
                SettingLoadingEntity.ROAMING_ENABLED
            else
                SettingLoadingEntity.ROAMING_DISABLED
        )
            .subscribeOn(io())
            .observeOn(io())
            .subscribeBy(onError = onErrorAction, onComplete = onCompleteAction)
            .addTo(disposables)
    }

    fun changeAllLoadingMode(
        isEnable: Boolean,
        onCompleteAction: () -> Unit,
        onErrorAction: (Throwable) -> Unit
    ) {
        Timber.d("changeAllLoadingMode($isEnable)")
        settingProvider.setSetting(
            if (isEnable)
                SettingLoadingEntity.ALL_ENABLED
            else
                SettingLoadingEntity.ALL_DISABLED
        )
            .subscribeOn(io())
            .observeOn(io())
            .subscribeBy(onError = onErrorAction, onComplete = onCompleteAction)
            .addTo(disposables)
    }


    /**
     * clear() disposes pending work but leaves the container usable, so later calls can still
     * subscribe. Callbacks for requests still in flight are then never invoked.
     */
    fun unsubscribe() {
        Timber.d("unsubscribe()")
        disposables.clear()
    }
}
