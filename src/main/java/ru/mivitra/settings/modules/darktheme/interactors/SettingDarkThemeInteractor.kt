package ru.mivitra.settings.modules.darktheme.interactors

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import ru.mivitra.components.coredata.provider.SettingItem
import ru.mivitra.components.coredata.provider.SettingsProvider
import ru.mivitra.components.coredata.provider.SettingsScope
import ru.mivitra.settings.modules.darktheme.entity.SettingDarkThemeEntity
import timber.log.Timber

/**
 * Интерактор для работы со светлой/тёмной темой.
 *
 * @property settingProvider интерактор при помощи которого происходит чтение/запись настроек в БД
 */
class SettingDarkThemeInteractor(private val settingProvider: SettingsProvider) {

    /**
     * Holds every subscription started here. clear() in unsubscribe() cancels pending reads and
     * writes and their callbacks, but it leaves the container usable, so later calls still run.
     */
    private val disposables = CompositeDisposable()

    /**
     * Метод возврата сосотяния светлой/тёмной темы:
     *
     * @property onSuccessAction - действие при успешном выполнении операции
     * @property onErrorAction - сообщение об ошибке операции
     */
    fun getStatesDarkThemeModes(
        onSuccessAction: (List<SettingItem>) -> Unit,
        onErrorAction: (Throwable) -> Unit
    ) {
        Timber.d("getStatesDarkThemeModes()")
        // Reads every General-scope setting, not only the theme ones. Both callbacks run on an IO
        // thread, so callers must hand results to the UI thread themselves.
        settingProvider.getSettings(SettingsScope.General)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribeBy(
                onError = { onErrorAction(it) },
                onSuccess = { onSuccessAction(it) }
            )
            .addTo(disposables)
    }

    /**
     * Метод изменения состояния светлой/тёмной темы:
     *
     * @property isEnable - true - включение, false - отключение режима ТЁМНАЯ ТЕМА
     * @property onCompleteAction - действие при успешном выполнении операции
     * @property onErrorAction - сообщение об ошибке операции
     */
    fun changeDarkThemeOnOffMode(
        isEnable: Boolean,
        onCompleteAction: () -> Unit,
        onErrorAction: (Throwable) -> Unit
    ) {
        Timber.d("changeDarkThemeOnOffMode($isEnable)")
        // Stores one of two items under the same on/off key. onCompleteAction runs only after the
        // write completes, and each call adds its own subscription.
        settingProvider.setSetting((if (isEnable) SettingDarkThemeEntity.DARKTHEME_ENABLED else SettingDarkThemeEntity.DARKTHEME_DISABLED))
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribeBy(
                onError = { onErrorAction(it) },
                onComplete = { onCompleteAction() }
            ).addTo(disposables)
    }

    /**
     * Метод включения/отключения автоматического изменения темы:
     *
     * @property isEnable - true - включить автоматическое изменение, false - выключить
     * @property onCompleteAction - действие при успешном выполнении операции
     * @property onErrorAction - сообщение об ошибке операции
     */
    fun changeDarkThemeAutoMode(
        isEnable: Boolean,
        onCompleteAction: () -> Unit,
        onErrorAction: (Throwable) -> Unit
    ) {
        Timber.d("changeDarkThemeAutoMode($isEnable)")
        // Same flow as the on/off change, but under the auto-switch key.
        settingProvider.setSetting((if (isEnable) SettingDarkThemeEntity.AUTO_DARKTHEME_ENABLED else SettingDarkThemeEntity.AUTO_DARKTHEME_DISABLED))
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribeBy(
                onError = { onErrorAction(it) },
                onComplete = { onCompleteAction() }
            ).addTo(disposables)
    }

    /**
     * Отписка от всех задач выполняемых интерактором.
     */
    fun unsubscribe() {
        Timber.d("unsubscribe()")
        // Cancels pending work, so callbacks for unfinished operations never fire.
        disposables.clear()
    }
}
