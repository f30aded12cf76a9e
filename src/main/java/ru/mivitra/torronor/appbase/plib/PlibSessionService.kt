/*
 * Confirms a user session with the backend and exposes a stream of online statuses.
 * `ifSessionApproved` runs three steps in order on the io scheduler: the session check, push token
 * registration, and Crashlytics user setup. It then reduces the outcome to a flag. An Auth or
 * RegistrationRequired error logs a warning. Success, or any other error, runs the optional
 * action. Because every error is mapped to a flag, the returned Completable does not pass chain
 * errors to its subscriber.
 */
package ru.mivitra.torronor.appbase.plib

import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import org.koin.standalone.KoinComponent
import ru.mivitra.android.components.fcm.pushes.plib.PushnotifierTokenManager
import ru.mivitra.cmp.plib.api.TorronorBackend
import ru.mivitra.cmp.plib.api.errors.TorronorException
import ru.mivitra.torronor.appbase.interactors.UserSessionInteractor
import timber.log.Timber

class PlibSessionService(
    private val pushnotifierTokenManager: PushnotifierTokenManager,
    private val registrarBackend: TorronorBackend.RegistrarService,
    private val userSessionInteractor: UserSessionInteractor
) : KoinComponent {

    @Synchronized
    fun ifSessionApproved(action: (() -> Unit)? = null): Completable {
        return checkLogin()
            .andThen(sendToken())
            .andThen(setupCrashlytics())
            .toSingleDefault(true)
            // Only auth and registration errors mean the session is no longer approved
            .onErrorReturn { it !is TorronorException.Auth && it !is TorronorException.RegistrationRequired }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .doOnSuccess {
                // For example, a network failure in `sendToken` maps to true, so the action still
                // runs.
                if (it) {
                    action?.invoke()
                } else {
                    Timber.tag(TAG).w("Looks like session invalidated")
                }
            }
            .ignoreElement()
    }

    /**
     * Emitted statuses are discarded and errors become completion. Subscribing only keeps the
     * backend observation alive.
     */
    fun listenOnlineStatuses(): Completable =
        registrarBackend.observeOnlineStatuses()
            .ignoreElements()
            .onErrorComplete()

    private fun checkLogin() = userSessionInteractor.checkUserSessionWithBackend().ignoreElement()
    /**
     * `registerToken` runs at subscription time, not when `ifSessionApproved` is called.
     */
    private fun sendToken() = Completable.fromAction { pushnotifierTokenManager.registerToken() }
    private fun setupCrashlytics() = userSessionInteractor
        .getUserSessionIfExists()
        .onErrorComplete()
        .doOnSuccess { user -> FirebaseCrashlytics.getInstance().setUserId(user.msisdn) }
        .ignoreElement()

    companion object {
        const val TAG = "PLIB/SESSION_SVC"
    }
}
