/*
 * Sends a Kodik authorization request through the adapter and then waits on the shared event
 * stream for the first registration-required or online event. The outcome is recorded in
 * SessionModel. A registration event sets the Registration status and fails with an
 * authentication-needed error that lists Kodik as the supported method. An online event sets
 * Online and completes.
 */
package ru.mivitra.cmp.plib.core.features.session

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import org.koin.standalone.inject
import ru.mivitra.cmp.plib.api.errors.TorronorException
import ru.mivitra.cmp.plib.api.session.AuthMethod
import ru.mivitra.cmp.plib.core.PlibAdapter
import ru.mivitra.cmp.plib.core.model.PlibEvent
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Ind
import timber.log.Timber

/**
 * The Kodik action is submitted as the request, and the base class defaults supply the Max type
 * and a new request id.
 */
class AuthActionHandler(private val kodik: SessionModel.Action.Kodik) : RegistrarServiceActionHandler() {
    private val pliba: PlibAdapter by inject()
    internal val model = SessionModel

    fun observe(events: Observable<PlibEvent>): Completable =
        pliba.submitRequest(kodik)
                .flatMap { requestId ->
                    events
                        .doOnDispose { Timber.tag("PLIB/RX").v("applyAuth disposed") }
                        .doOnEach { Timber.tag("PLIB/RX").v("Got response with awaited requestId ") }
                        .filter { it.isOfType(TorronorAPI_Ind.RegistrationRequired_Ind) || it.isOfType(TorronorAPI_Ind.Online_Rsp) }
                        .flatMapSingle { event ->
                            if (event.isOfType(TorronorAPI_Ind.RegistrationRequired_Ind)) {
                                model.set(SessionModel.ClientStatus.Registration)
                                Single.error<Boolean>(TorronorException.Auth.AuthenticationNeeded(
                                        supportedMethods = listOf(AuthMethod.Supported.Kodik)))
                            } else {
                                Timber.tag("PLIB/RX").v("Online response at AuthActionHandler")
                                model.set(SessionModel.ClientStatus.Online)
                                Single.just(true)
                            }
                        }
                        .firstOrError()
                }.flatMapCompletable { Completable.complete() }
}
