/*
 * Drives a session over pliba: login stores a config built from the caller's identifiers and then
 * calls Onliner.login(), while the logout-style calls and ping submit a request and wait on
 * plibSessionEventsSource for the reply carrying its request id. The @Synchronized lock guards
 * SessionModel's config but covers only building each Completable, not running it.
 */
package ru.mivitra.cmp.plib.core.features.session

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

import ru.mivitra.cmp.plib.api.errors.TorronorException
import ru.mivitra.cmp.plib.api.session.AuthMethod
import ru.mivitra.cmp.plib.core.abstractions.FeatureController
import ru.mivitra.cmp.plib.helpers.adapterTimeout
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Ind

import ru.mivitra.shared.lib.time.utils.TimeUtils

import timber.log.Timber

class SessionController : FeatureController() {

    private val model = SessionModel

    @Synchronized
    fun login(msisdn: String, sessionId: String, deviceId: String): Completable {
        // For example, client name App and session s1 give the user agent App [s1].
        val newConfig = SessionModel.Config(
            number = msisdn,
            UID = sessionId,
            DevID = deviceId,
            user_agent = "${SessionModel.clientParams.userAgentName} [$sessionId]"
        )
        // A changed config requires going offline before it is applied
        if (model.configured) {
            // An identical config skips going offline, so a repeated login only reruns
            // Onliner.login().
            if (model.config != newConfig) {
                pliba.sendFunction(SessionModel.Action.Offline)
                // This pause blocks the caller for 500 ms while it holds the lock.
                Thread.sleep(500L)
                model.config = newConfig
            }
        } else {
            model.config = newConfig
        }

        return Onliner.login()
    }

    @Synchronized
    fun online(): Completable = Onliner.login()

    /**
     * The three logout-style calls differ only in the action submitted and the response indicator
     * LogoutAction waits for.
     */
    @Synchronized
    fun offline() = pliba.submitRequest(SessionModel.Action.Offline).flatMapCompletable { requestId ->
        LogoutAction(requestId, TorronorAPI_Ind.Offline_Rsp).observe(plibSessionEventsSource)
    }

    @Synchronized
    fun logout() = pliba.submitRequest(SessionModel.Action.Logout).flatMapCompletable { requestId ->
        LogoutAction(requestId, TorronorAPI_Ind.Logout_Rsp).observe(plibSessionEventsSource)
    }

    @Synchronized
    fun logoutAll() = pliba.submitRequest(SessionModel.Action.LogoutAll).flatMapCompletable { requestId ->
        LogoutAction(requestId, TorronorAPI_Ind.LogoutAll_Rsp).observe(plibSessionEventsSource)
    }

    /**
     * Any method other than Kodik fails at once without sending anything.
     */
    @Synchronized
    fun authenticate(authMethod: AuthMethod) = when (authMethod) {
        is AuthMethod.Kodik -> AuthActionHandler(
            SessionModel.Action.Kodik(authMethod.value)
        ).observe(plibSessionEventsSource)

        else -> Completable.error(TorronorException.Auth.UnsupportedMethod())
    }

    // Blocks until the ping reply arrives; false on timeout or error
    fun ping(timeoutSecs: Long = SessionModel.adapterParams.adapterTimeout): Boolean = rxPing(timeoutSecs)
        .toSingleDefault(true)
        .onErrorReturnItem(false)
        .blockingGet()

    /**
     * The default timestamp is taken when rxPing is called, so the logged reply time includes any
     * delay before subscription.
     */
    fun rxPing(
        timeoutSecs: Long = SessionModel.adapterParams.adapterTimeout,
        pingSentTimestamp: Long = System.currentTimeMillis()
    ) = pliba.submitRequest(SessionModel.Action.Ping).subscribeOn(Schedulers.io()).flatMapCompletable { requestId ->
        Timber.tag("PLIB/PING").i("Ping sent")
        // Every event is logged; only the first Ping_Rsp with this request id completes.
        plibSessionEventsSource.doOnNext {
            Timber.tag("PLIB/PING").i("Event $it, ${it.rawObjectTypeInd}, ${it.requestId}")
        }.filter { it.matches(TorronorAPI_Ind.Ping_Rsp, requestId) }.firstOrError().ignoreElement()
    }.adapterTimeout(timeoutSecs).doOnComplete {
        Timber.tag("PLIB/PING").i("Ping reply in ${TimeUtils.msUntilNow(pingSentTimestamp)} ms")
    }.doOnError {
        Timber.tag("PLIB/PING").i("Ping reply timeout")
    }
}
