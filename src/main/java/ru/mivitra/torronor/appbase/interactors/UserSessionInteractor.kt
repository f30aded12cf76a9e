/*
 * Manages the signed-in session: it reports whether a session is stored locally, validates it
 * against the backend, and tears it down when the backend unregisters or revokes the client.
 * Teardown runs finishSession, which calls clearExistingSession, which runs completeClearTasks and
 * then resets the plib adapter; the language selector opens only if all of that succeeds. Errors
 * in this path are swallowed. Revocation instead relaunches the injected main-activity intent with
 * the initiator IP and timestamp. The backend check passes the stored session through
 * provideSessionsInfo, which rebuilds a session whose deviceId is blank using the Koin-injected
 * "DeviceId".
 */
package ru.mivitra.torronor.appbase.interactors

import android.content.Context
import android.content.Intent
import androidx.work.WorkManager
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.SingleTransformer
import io.reactivex.schedulers.Schedulers
import org.koin.standalone.KoinComponent
import org.koin.standalone.get
import org.koin.standalone.inject
import ru.mivitra.android.components.fcm.pushes.plib.PushnotifierTokenManager
import ru.mivitra.android.components.notifications.shared.external.PushnotifierMonitor
import ru.mivitra.cmp.plib.api.TorronorBackend
import ru.mivitra.cmp.plib.api.errors.TorronorException
import ru.mivitra.cmp.plib.api.interactors.TorronorSessionTerminator
import ru.mivitra.components.coredata.entity.SessionInfo
import ru.mivitra.components.coredata.provider.UserSessionProvider
import ru.mivitra.torronor.appbase.ui.LanguageSelectorActivity
import ru.mivitra.shared.rx.periodicTask.TaskScheduler
import timber.log.Timber
import java.util.NoSuchElementException

class UserSessionInteractor(
    private val userSessionProvider: UserSessionProvider,
    private val plibRegistration: TorronorBackend.RegistrarService,
    private val plibSession: TorronorBackend.SessionService,
    private val pushnotifierTokenManager: PushnotifierTokenManager,
    private val pushnotifierMonitor: PushnotifierMonitor,
    private val context: Context,
    private val cleaningTasks: CleaningTasks<Completable>,
    private val mainActivityIntent: Intent
) : TorronorSessionTerminator(), KoinComponent {

    /**
     * Resolved lazily from Koin under the name "DeviceId", so it is only looked up when
     * provideSessionsInfo meets a blank deviceId.
     */
    private val deviceId by inject<String>("DeviceId")

    override fun onClientRegistrationRevoked(revokeInitiatorIp: String, eventTimestamp: Long) {
        super.onClientRegistrationRevoked(revokeInitiatorIp, eventTimestamp)
        Timber.tag("PLIB/SESSION").i( "onClientRegistrationRevoked(revokeInitiatorIp = $revokeInitiatorIp)")
        navigateToMainScreen(revokeInitiatorIp, eventTimestamp)
    }

    private fun navigateToMainScreen(revokeInitiatorIp: String, eventTimestamp: Long) {
        // The same injected Intent instance is mutated on every revocation, and its flags are
        // replaced rather than added to. NEW_TASK is needed to start an activity from a
        // non-Activity context, and CLEAR_TASK together with it empties the existing back stack.
        mainActivityIntent.apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            action = "ru.mivitra.life.ACTION_CLIENT_REGISTRATION_REVOKED"
            putExtra("ru.mivitra.life.EXTRA_REVOKE_INITIATOR_IP", revokeInitiatorIp)
            putExtra("ru.mivitra.life.EXTRA_REVOKE_TIMESTAMP", eventTimestamp)

            context.startActivity(this)
        }
    }

    override fun onSessionUnregistered(): Completable {
        Timber.tag("PLIB/SESSION").i("onSessionUnregistered()")
        return finishSession()
    }

    /**
     * If no session exists, clearExistingSession errors, so the navigation is skipped and
     * onErrorComplete turns the failure into plain completion; callers only ever see completion.
     */
    fun finishSession(): Completable {
        return clearExistingSession()
            .doOnComplete {
            Timber.tag("PLIB/SESSION").i("Going on start screen")
                navigateToLanguageSelectorScreen()
        }
            .onErrorComplete()
    }

    private fun navigateToLanguageSelectorScreen() {
        Intent(context, LanguageSelectorActivity::class.java)
            .apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                context.startActivity(this)
            }
    }

    private fun clearExistingSession(): Completable {
        // Maps the Maybe to a flag: a stored session gives true, while an empty result or a read
        // error both give false.
        return userSessionProvider.getSessionInfo()
            .map { true }
            .toSingle(false)
            .onErrorReturnItem(false)
            .flatMapCompletable { sessionExists ->
                if (sessionExists) {
                    Timber.tag("PLIB/SESSION").i("Clearing session")
                    // Cleanup failures are ignored here so that plibAdapterReset still runs after
                    // a partial cleanup.
                    completeClearTasks()
                        .onErrorComplete()
                } else {
                    Timber.tag("PLIB/SESSION").i("Sessions is not exists. Do nothing.")
                    // The error short-circuits the andThen, so plibAdapterReset is not called when
                    // there was no session.
                    Completable.error(Throwable("Sessions is not exists. Do nothing."))
                }
            }.andThen(plibSession.plibAdapterReset())
    }

    override fun completeClearTasks(): Completable {
        // Logs on the io scheduler first, then subscribes all seven cleanup completables together.
        // A failure in one does not cancel the others, and errors are delivered only after every
        // source finishes.
        return Completable.fromAction { Timber.tag("PLIB/SESSION").i("Clear ALL session data executed") }
            .subscribeOn(Schedulers.io())
            .andThen(
                Completable.mergeArrayDelayError(
                    Completable.fromAction { TaskScheduler.unscheduleAll() },
                    Completable.fromAction {
                        // WorkManager is pulled from Koin when this action runs; pruneWork after
                        // cancelAllWork drops the records of finished and cancelled work.
                        val workManager: WorkManager = get()
                        workManager.cancelAllWork()
                        workManager.pruneWork()
                    },
                    plibRegistration.offline(),
                    userSessionProvider.destroySession(),
                    pushnotifierMonitor.clear(),
                    pushnotifierTokenManager.unregisterToken(),
                    cleaningTasks.invoke()
                ).subscribeOn(Schedulers.io())
            )
    }

    /**
     * check user session in local DB
     *
     * @return true, if user session is already exists in local DB, false otherwhise
     */
    fun checkUserSessionInDB(): Single<Boolean> {
        // toSingle on an empty Maybe signals NoSuchElementException, which is mapped to false; any
        // other read error is passed on.
        return userSessionProvider.getSessionInfo()
            .subscribeOn(Schedulers.io())
            .toSingle()
            .map { true }
            .onErrorResumeNext { throwable ->
                when (throwable) {
                    is NoSuchElementException -> Single.just(false)
                    else -> Single.error(throwable)
                }
            }
    }

    /**
     * check user session on plib backend
     *
     * @return true, if user have registered session on plib backend, false otherwhise
     */
    fun checkUserSessionWithBackend(): Single<Boolean> {
        // Outcomes: no stored session gives false, a successful accountLogin gives true, an Auth
        // error deletes the local session and gives false, and any other error propagates.
        return userSessionProvider.getSessionInfo()
            .subscribeOn(Schedulers.io())
            .toSingle()
            .compose(provideSessionsInfo)
            .flatMap { session ->
                plibRegistration.accountLogin(session.msisdn, session.sessionId, session.deviceId)
                    .toSingleDefault(true)
            }
            .subscribeOn(Schedulers.io())
            .map { true }
            .onErrorResumeNext { throwable ->
                when (throwable) {
                    is NoSuchElementException -> Single.just(false)
                    is TorronorException.Auth -> {
                        Timber.tag("PLIB/SESSION").wtf("WTF POINT")
                        userSessionProvider.destroySession().toSingleDefault(false)
                    }
                    else -> Single.error(throwable)
                }
            }
    }

    fun getUserSessionIfExists(): Maybe<SessionInfo> {
        return userSessionProvider.getSessionInfo()
            .subscribeOn(Schedulers.io())
    }

    /**
     * For example, a session with deviceId "" is destroyed and recreated with the same msisdn and
     * sessionId plus the injected deviceId, and the recreated session is the one used for login.
     * Sessions with a non-blank deviceId pass through unchanged.
     */
    private val provideSessionsInfo: SingleTransformer<SessionInfo, SessionInfo> = SingleTransformer {
        return@SingleTransformer it.flatMap { session ->
            if (session.deviceId.isBlank()) {
                Timber.tag("CheckUserSession").d("Requesting deviceId because it's empty (possibly migrated from 1.0.*)")
                return@flatMap userSessionProvider.destroySession()
                    .andThen(userSessionProvider.createSession(session.msisdn, session.sessionId, deviceId))
            } else {
                Timber.tag("CheckUserSession").d("Session info loaded, continue with login()")
                return@flatMap Single.just(session)
            }
        }
    }

}
