/*
 * Waits on a stream of library events for the delete-contacts response matching this handler's
 * type and urid, and turns it into a Completable. The first matching event is wrapped as
 * CS_DelContacts_Rsp and checked by assertErrors. processResponse then completes on an ok result
 * and fails with TorronorException.RequestError otherwise.
 */
package ru.mivitra.cmp.plib.core.features.contacts

import io.reactivex.Completable
import io.reactivex.Observable
import ru.mivitra.cmp.plib.api.errors.TorronorException
import ru.mivitra.cmp.plib.core.model.PlibEvent
import ru.mivitra.cmp.plibwrapper.CS_DelContacts_Rsp
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Ind
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Result
import timber.log.Timber

class DeleteContactsAction(urid: Long) :
        ContactServiceActionHandler(TorronorAPI_Ind.CS_DelContacts_Rsp, urid) {
    fun observe(events: Observable<PlibEvent>): Completable {
        // firstOrError takes only one matching event and errors if the stream ends before any
        // arrives.
        return events.filter(::byTypeAndId)
            .firstOrError()
            .map { CS_DelContacts_Rsp(it.rawObject) }
            .map {
                assertErrors(it.rsp)
                it
            }.flatMapCompletable(::processResponse)
    }

    private fun processResponse(rsp: CS_DelContacts_Rsp): Completable {
        Timber.tag("PLIB/RX").d("CS_DelContacts_Rsp $rsp, (${rsp.rsp})/($rsp)")
        // The raw result code is mapped to its enum so that it can be compared with ok and named
        // in the error message.
        val result = TorronorAPI_Result.swigToEnum(rsp.rsp)
        when (result) {
            TorronorAPI_Result.ok -> return Completable.complete()
            else -> {}
        }
        return Completable.error(
            TorronorException.RequestError(
                "Plib error response $result on DelContacts action"
            )
        )
    }
}
