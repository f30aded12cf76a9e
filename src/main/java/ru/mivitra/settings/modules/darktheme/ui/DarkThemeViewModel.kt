/*
 * Turns dark-theme setting reads and writes into view states for the screen. Each public method
 * calls the matching interactor method. The interactor runs its callbacks on an io scheduler
 * thread, so every result reaches states through postValue, which hands the value to the main
 * thread. Loading reads the flags from the General-scope settings list. A change posts the
 * requested flag or the error text. onCleared clears the interactor's subscriptions, so callbacks
 * that have not fired yet are dropped.
 */
package ru.mivitra.settings.modules.darktheme.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import ru.mivitra.settings.modules.darktheme.entity.SettingDarkThemeEntity
import ru.mivitra.settings.modules.darktheme.interactors.SettingDarkThemeInteractor
import timber.log.Timber

/**
 * View Model для работы со светлой/тёмной темой.
 *
 * @property darkThemeInteractor - интерактор для работы со светлой/тёмной темой
 */
class DarkThemeViewModel(application: Application, private val darkThemeInteractor: SettingDarkThemeInteractor) : AndroidViewModel(application) {

    /** Подписываемся на отображаемое состояние экрана */
    val states by lazy { MutableLiveData<DarkThemeViewState>() }

    /**
     * Clears the interactor's shared CompositeDisposable, so reads and writes still pending stop
     * reporting into this model's states.
     */
    override fun onCleared() {
        super.onCleared()
        Timber.d("onCleared()")
        darkThemeInteractor.unsubscribe()
    }

    /**
     * Назначение начального состояния настроек светлой/тёмной темы.
     */
    fun onLoadStatesDarkThemeModes() {
        Timber.d("onLoadStatesDarkThemeModes()")
        // Each flag is true only if the list contains the matching ENABLED item. For example, a
        // list holding DARKTHEME_ENABLED and AUTO_DARKTHEME_DISABLED gives darkThemeOnOff = true
        // and darkThemeAuto = false, and an empty list gives false for both. A load error is only
        // logged, and no state is posted.
        darkThemeInteractor.getStatesDarkThemeModes(
            {
                Timber.d("getStatesDarkThemeModes() -> onSuccess: $it")
                states.postValue(
                    DarkThemeViewState.SetDarkThemeModesState(
                        darkThemeOnOff = it.contains(SettingDarkThemeEntity.DARKTHEME_ENABLED),
                        darkThemeAuto = it.contains(SettingDarkThemeEntity.AUTO_DARKTHEME_ENABLED)
                    )
                )
            },
            { Timber.d("getStatesDarkThemeModes() -> onError: ${it.javaClass.simpleName}, \n${it.message}") }
        )
    }

    /**
     * Метод изменения состояния светлой/тёмной темы:
     *
     * @property isEnable - true - включение, false - отключение режима ТЁМНАЯ ТЕМА
     */
    fun onDarkThemeOnOffModeChange(isEnable: Boolean) {
        Timber.d("onDarkThemeOnOffModeChange($isEnable)")
        // On completion this posts the requested value, not a fresh read from storage. On failure
        // it posts the throwable's message, which may be null.
        darkThemeInteractor.changeDarkThemeOnOffMode(
            isEnable = isEnable,
            onCompleteAction = {
                Timber.d("changeDarkThemeOnOffMode() -> onSuccess: Unit")
                states.postValue(DarkThemeViewState.DarkThemeModeChangedState(isEnable))
            },
            onErrorAction = {
                Timber.d("changeDarkThemeOnOffMode() -> onError: ${it.javaClass.simpleName}, \n${it.message}")
                states.postValue(DarkThemeViewState.ErrorMessageState(it.message))
            }
        )
    }

    /**
     * Метод включения/отключения автоматического изменения темы:
     *
     * @property isEnable - true - включить автоматическое изменение, false - выключить
     */
    fun onDarkThemeAutoModeChange(isEnable: Boolean) {
        Timber.d("onDarkThemeAutoModeChange($isEnable)")
        // Posts the same DarkThemeModeChangedState as the on/off switch, so an observer cannot
        // tell from the state alone which switch finished.
        darkThemeInteractor.changeDarkThemeAutoMode(
            isEnable = isEnable,
            onCompleteAction = {
                Timber.d("onDarkThemeAutoModeChange() -> onSuccess: Unit")
                states.postValue(DarkThemeViewState.DarkThemeModeChangedState(isEnable))
            },
            onErrorAction = {
                Timber.d("onDarkThemeAutoModeChange() -> onError: ${it.javaClass.simpleName}, \n${it.message}")
                states.postValue(DarkThemeViewState.ErrorMessageState(it.message))
            }
        )
    }
}
