/*
 * Decides from a stored timestamp whether to trigger an optional-update request. It records the
 * time of each request, so the next one waits for timeOutOptionalUpdateDialog to pass.
 * requestOptionalUpdate reads, compares and writes the timestamp in one background chain. That
 * chain is held in a CompositeDisposable that unsubscribe clears.
 */
package ru.mivitra.torronor.appbase.interactors

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import ru.mivitra.components.coredata.provider.SettingItem
import ru.mivitra.components.coredata.provider.SettingsProvider
import ru.mivitra.components.coredata.provider.SettingsScope
import ru.mivitra.shared.lib.time.utils.TimeUtils
import timber.log.Timber

/**
 * Запрос необязательного обновления не чаще, чем раз в timeOutOptionalUpdateDialog
 **/
class UpdateInteractor(
    private val settingProvider: SettingsProvider,
    private val timeOutOptionalUpdateDialog: Long
) {

    private val disposables = CompositeDisposable()

    fun unsubscribe() {
        Timber.d("unsubscribe()")
        // clear rather than dispose keeps the container reusable for later requestOptionalUpdate
        // calls.
        disposables.clear()
    }

    /**
     * requestUpdateAction runs from the background chain, not inside this call, and before the new
     * timestamp is written, so a failed write reaches onErrorAction after the action already ran;
     * successful completion reports nothing.
     */
    fun requestOptionalUpdate(requestUpdateAction: () -> Unit, onErrorAction: (Throwable) -> Unit) {

        Timber.d("requestOptionalUpdate()")
        // A read error or a stored value that is not a decimal number, such as "abc" failing
        // toLong, goes to onErrorAction with no fallback.
        settingProvider.getSettingByName(SettingsScope.General, "ru.mivitra.coredata.TIMESTAMP_LAST_UPDATE_REQUEST")
            .map { it.value.toLong() }
            .map { lastUpdateTimeStamp ->
                return@map TimeUtils.isMoreThan(lastUpdateTimeStamp, timeOutOptionalUpdateDialog)
            }
            .switchIfEmpty(Single.just(true))
            //если время вышло, то обновление еще не показывали, мы готовы отправить запрос на доступность обновления
            .flatMapCompletable {
                if (it) {
                    requestUpdateAction()
                    Timber.d("requestOptionalUpdate() -> setSetting")
                    return@flatMapCompletable settingProvider.setSetting(
                        SettingItem(
                            SettingsScope.General,
                            "ru.mivitra.coredata.TIMESTAMP_LAST_UPDATE_REQUEST",
                            "${System.currentTimeMillis()}"
                        )
                    )
                }
                return@flatMapCompletable Completable.complete()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribeBy(
                onError = {
                    Timber.d("requestOptionalUpdate() -> onError: ${it::class.java.simpleName}, \n${it.message}")
                    onErrorAction(it)
                }
            )
            .addTo(disposables)
    }

}
