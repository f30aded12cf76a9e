/*
 * Waits for the reply to one logout-family request and turns its result code into completion or an
 * error. The base class's byTypeAndId filter checks events against the type and request id given
 * here, and only the first match is handled. A successful Offline reply only disconnects, while a
 * successful Logout or LogoutAll reply also clears the stored config.
 */
package ru.mivitra.cmp.plib.core.features.session

import io.reactivex.Completable
import io.reactivex.subjects.PublishSubject
import ru.mivitra.cmp.plib.api.errors.TorronorException
import ru.mivitra.cmp.plib.core.model.PlibEvent
import ru.mivitra.cmp.plibwrapper.LogoutAll_Rsp
import ru.mivitra.cmp.plibwrapper.Logout_Rsp
import ru.mivitra.cmp.plibwrapper.Offline_Rsp
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Ind
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Result
import timber.log.Timber

/**
 * The id of a request that was already sent and the expected response type go to the base
 * ActionHandler, which uses them for matching.
 */
class LogoutAction(requestId: Long, type: TorronorAPI_Ind) : RegistrarServiceActionHandler(type, requestId) {
    private val sessionModel = SessionModel
    /**
     * If events completes before any match, firstOrError fails with NoSuchElementException.
     */
    fun observe(events: PublishSubject<PlibEvent>): Completable =
            events.filter(::byTypeAndId)
                    .firstOrError()
                    .flatMapCompletable { event ->
                        when (event.rawObjectTypeInd) {
                            TorronorAPI_Ind.Offline_Rsp -> {
                                val rsp = Offline_Rsp(event.rawObject)
                                val result = TorronorAPI_Result.swigToEnum(rsp.rsp)
                                // Zero is the only accepted code; result is converted beforehand
                                // so the error text can name the enum value.
                                if (rsp.rsp == 0) {
                                    Timber.tag("PLIB/RX").d("Offline accepted, disconnected")
                                    Completable.complete()
                                } else {
                                    Completable.error(TorronorException.RequestError("$serviceName: Negative response ($result) to offline request"))
                                }
                            }
                            TorronorAPI_Ind.Logout_Rsp -> {
                                val rsp = Logout_Rsp(event.rawObject)
                                val result = TorronorAPI_Result.swigToEnum(rsp.rsp)
                                if (rsp.rsp == 0) {
                                    Timber.tag("PLIB/RX").d("Logout accepted, config data cleared, disconnected")
                                    // Config is cleared only on success; after a negative response
                                    // it is kept.
                                    sessionModel.clearConfig()
                                    Completable.complete()
                                } else {
                                    Completable.error(TorronorException.RequestError("$serviceName: Negative response ($result) to logout from this device request"))
                                }
                            }
                            TorronorAPI_Ind.LogoutAll_Rsp -> {
                                val rsp = LogoutAll_Rsp(event.rawObject)
                                when (rsp.rsp) {
                                    // LogoutAll also accepts 200 as success, so rsp 200 clears
                                    // config and completes, while rsp 1 fails.
                                    0, 200 -> {
                                        Timber.tag("PLIB/RX").d("Logout accepted, config data cleared, disconnected")
                                        sessionModel.clearConfig()
                                        Completable.complete()
                                    }
                                    else -> {
                                        Completable.error(TorronorException.RequestError("$serviceName: Negative response (${rsp}_ind) to logout all request"))
                                    }
                                }
                            }
                            else -> {
                                Completable.error(TorronorException.IllegalStateOrData("$serviceName: Unexpected response on logout action $type, ${event.rawObjectTypeInd}"))
                            }
                        }
                    }
}
