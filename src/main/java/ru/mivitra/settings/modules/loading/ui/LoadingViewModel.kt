/*
 * Backs the media loading screen: loads the four stored modes and stores one when its switch
 * changes. Each result or error from the interactor is posted to states as a new LoadingViewState
 * for the fragment to render. The interactor's subscriptions end when the view model is cleared.
 */
package ru.mivitra.settings.modules.loading.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import ru.mivitra.components.coredata.provider.SettingItem
import ru.mivitra.settings.modules.loading.entity.SettingLoadingEntity
import ru.mivitra.settings.modules.loading.interactors.SettingLoadingInteractor
import timber.log.Timber

/**
 * The media loading settings: reads the stored modes and stores a changed one. The interactor
 * answers on an io thread, so states are posted.
 */
class LoadingViewModel(application: Application, private val loadingInteractor: SettingLoadingInteractor) :
    AndroidViewModel(application) {

    /**
     * A value posted shortly after another can replace it before observers see the first, as
     * postValue delivers only the latest one.
     */
    val states: MutableLiveData<LoadingViewState> by lazy { MutableLiveData<LoadingViewState>() }

    override fun onCleared() {
        super.onCleared()
        Timber.d("onCleared()")
        // Stops the interactor's pending work so that no callback posts to a cleared view model.
        loadingInteractor.unsubscribe()
    }

    fun onLoadStatesLoadingModes() {
        Timber.d("onLoadStatesLoadingModes()")
        states.postValue(LoadingViewState.LoadingState())
        // A mode counts as on only when the settings hold an item with both the same name and the
        // same value as its ENABLED constant; an item with that name but another value, or no
        // item, counts as off.
        loadingInteractor.getStatesLoadingModes(
            onSuccessAction = { settings ->
                // A mode is on when its name holds the ENABLED item's value.
                fun isEnabled(enabled: SettingItem) =
                    settings.any { it.name == enabled.name && it.value == enabled.value }
                states.postValue(
                    LoadingViewState.LoadingModesState(
                        isMobileEnabled = isEnabled(SettingLoadingEntity.MOBILE_ENABLED),
                        isWifiEnabled = isEnabled(SettingLoadingEntity.WIFI_ENABLED),
                        isRoamingEnabled = isEnabled(SettingLoadingEntity.ROAMING_ENABLED),
                        isAllEnabled = isEnabled(SettingLoadingEntity.ALL_ENABLED)
                    )
                )
            },
            onErrorAction = ::postError
        )
    }

    /**
     * Each change reports success as LoadingModeChangedState and failure through postError; the
     * stored modes are not reread here.
     */
    fun onChangeMobileLoadingMode(isEnable: Boolean) =
        loadingInteractor.changeMobileLoadingMode(isEnable, ::postChanged, ::postError)

    fun onChangeWifiLoadingMode(isEnable: Boolean) =
        loadingInteractor.changeWifiLoadingMode(isEnable, ::postChanged, ::postError)

    fun onChangeRoamingLoadingMode(isEnable: Boolean) =
        loadingInteractor.changeRoamingLoadingMode(isEnable, ::postChanged, ::postError)

    fun onChangeAllLoadingMode(isEnable: Boolean) =
        loadingInteractor.changeAllLoadingMode(isEnable, ::postChanged, ::postError)

    private fun postChanged() = states.postValue(LoadingViewState.LoadingModeChangedState())

    /**
     * A null message is posted as is; the fragment then shows the generic error text.
     */
    private fun postError(error: Throwable) {
        Timber.d("onError: ${error::class.java.simpleName}, \n${error.message}")
        states.postValue(LoadingViewState.ErrorMessageState(error.message))
    }
}
