/*
 * Waits for the response to a profile update request that was already sent under the given
 * requestId, and turns it into a Completable. observe filters the event stream for a matching
 * CS_PutMe_Rsp and takes the first one. processResponse then stores the returned account info in
 * SessionModel on success, or fails with a RequestError.
 */
package ru.mivitra.cmp.plib.core.features.contacts

import io.reactivex.Completable
import io.reactivex.Observable
import ru.mivitra.cmp.plib.api.errors.TorronorException
import ru.mivitra.cmp.plib.core.features.session.SessionModel
import ru.mivitra.cmp.plib.core.model.PlibEvent
import ru.mivitra.cmp.plib.helpers.adapterTimeout
import ru.mivitra.cmp.plibwrapper.CS_PutMe_Rsp
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Ind
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Result
import timber.log.Timber

internal class SetAccountProfileAction(
        val name: String?,
        val avatarId: Long?,
        val language: String?,
        requestId: Long
) : ContactServiceActionHandler(
        type = TorronorAPI_Ind.CS_PutMe_Rsp,
        requestId = requestId
) {
    /**
     * If the stream ends with no matching event, firstOrError signals an error, and only the first
     * match is handled.
     */
    fun observe(events: Observable<PlibEvent>): Completable {
        return events
                .filter(::byTypeAndId)
                .adapterTimeout {
                    requestId
                }
                .firstOrError()
                .map { CS_PutMe_Rsp(it.rawObject) }
                .map {
                    // assertErrors runs on the raw result before processResponse, and the response
                    // object passes through unchanged.
                    assertErrors(it.rsp)
                    it
                }
                .flatMapCompletable(::processResponse)
    }

    private fun processResponse(rsp: CS_PutMe_Rsp): Completable {
        Timber.tag("PLIB/RX").d("CS_PutMe_Rsp: rsp == ${rsp.rsp}")
        // The numeric result code is mapped to the enum. Any value other than ok is reported as an
        // error that includes the requested name and avatarId.
        when (val errorCode = TorronorAPI_Result.swigToEnum(rsp.rsp)) {
            TorronorAPI_Result.ok -> {
                SessionModel.accountInfo = rsp.toAccountInfo()
                return Completable.complete()
            }
            else -> return Completable.error(
                    TorronorException.RequestError(
                            """Account profile name ("$name") and avatar_id ($avatarId) are no set, error ($errorCode)"""
                    )
            )
        }
    }
}
