/*
 * Runs once registration completes. It refreshes calls, then writes default settings, then emits
 * false and initializes the push notifier module, all subscribed on the IO scheduler.
 */
package ru.mivitra.torronor.appbase.interactors

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import ru.mivitra.android.components.notifications.shared.external.PushnotifierManager
import ru.mivitra.auth.data.executer.OnRegistrationCompleteExecutor
import ru.mivitra.component.domain.interactor.call.CallUpdateInteractor
import ru.mivitra.component.domain.interactor.settings.SettingsInteractor
import timber.log.Timber

class CompleteExecutorInteractor(
    private val settingsInteractor: SettingsInteractor,
    private val callUpdateInteractor: CallUpdateInteractor,
    private val pushnotifierManager: PushnotifierManager
) : OnRegistrationCompleteExecutor {

    override fun onRegistrationCompleteExecute(): Single<Boolean> {
        Timber.d("onRegistrationCompleteExecute()")
        return callUpdateInteractor.updateCalls()
            .onErrorComplete()
            .andThen(settingsInteractor.setDefaultSettings())
            .toSingleDefault(false)
            .doOnSuccess { pushnotifierManager.initModule() }
            .subscribeOn(Schedulers.io())
    }
}
