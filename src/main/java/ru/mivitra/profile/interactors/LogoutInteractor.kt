/*
 * Signs the user out on the backend, either for this session (logout) or for all sessions
 * (removeAccount). Each path then runs the session clear tasks, ignoring their failure. Next it
 * writes the DISABLED value for the auto-create chatbot setting and finally reports true. A
 * failure in the backend call or the setting write goes to onErrorAction and skips the steps after
 * it. Each run is held in disposables through launch until unsubscribe clears them.
 */
package ru.mivitra.profile.interactors

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import ru.mivitra.cmp.plib.api.TorronorBackend
import ru.mivitra.cmp.plib.api.interactors.TorronorSessionTerminator
import ru.mivitra.components.coredata.provider.SettingItem
import ru.mivitra.components.coredata.provider.SettingsProvider
import ru.mivitra.components.coredata.provider.SettingsScope

import timber.log.Timber

class LogoutInteractor(
    private val registrarService: TorronorBackend.RegistrarService,
    private val sessionTerminator: TorronorSessionTerminator,
    private val settingProvider: SettingsProvider
) {
    companion object {
        /**
         * Written after every successful sign-out, in both logout and removeAccount.
         */
        private val DISABLED_AUTO_CREATE_CHAT_BOT = SettingItem(
            SettingsScope.General,
            "ru.mivitra.coredata.AUTO_CREATE_CHATBOT",
            "DISABLED"
        )
    }

    private val disposables = CompositeDisposable()

    fun logout(
        onSuccessAction: (Boolean) -> Unit,
        onErrorAction: (Throwable) -> Unit
    ) {
        Timber.d("logout()")

        launch {
            Timber.d("logout() -> registrarService.accountLogout()")
            registrarService.accountLogout()
                .andThen(sessionTerminator.completeClearTasks().onErrorComplete())
                .toSingleDefault(true)
                .flatMap {
                    Timber.d("logout() -> settingProvider.setSetting(DISABLED_AUTO_CREATE_CHATBOT)")
                    settingProvider.setSetting(DISABLED_AUTO_CREATE_CHAT_BOT)
                        .toSingleDefault(it)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribeBy(
                    onSuccess = onSuccessAction,
                    onError = onErrorAction
                )
        }
    }

    fun removeAccount(
        onSuccessAction: (Boolean) -> Unit,
        onErrorAction: (Throwable) -> Unit
    ) {
        Timber.d("removeAccount()")

        launch {
            Timber.d("logout() -> registrarService.accountLogoutAll()")
            registrarService.accountLogoutAll()
                .andThen(sessionTerminator.completeClearTasks().onErrorComplete())
                .toSingleDefault(true)
                .flatMap {
                    Timber.d("removeAccount() -> settingProvider.setSetting(DISABLED_AUTO_CREATE_CHATBOT)")
                    settingProvider.setSetting(DISABLED_AUTO_CREATE_CHAT_BOT)
                        .toSingleDefault(it)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribeBy(
                    onSuccess = onSuccessAction,
                    onError = onErrorAction
                )
        }
    }

    fun unsubscribe() {
        Timber.d("unsubscribe()")
        disposables.clear()
    }

    /**
     * Runs the job at once, so the subscription starts here, and stores its Disposable so
     * unsubscribe can cancel it.
     */
    private fun launch(job: () -> Disposable) {
        disposables.add(job())
    }
}
