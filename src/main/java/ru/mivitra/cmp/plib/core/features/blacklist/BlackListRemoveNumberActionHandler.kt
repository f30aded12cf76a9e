/*
 * Waits for the native library's blacklist-delete reply to one request and turns it into a
 * Completable. The inherited byTypeAndId filter picks the event of type BL_Del_Rsp carrying this
 * request id. Its raw object is wrapped as BL_Del_Rsp and its result code is checked, so a bad
 * code becomes an error.
 */
package ru.mivitra.cmp.plib.core.features.blacklist

import io.reactivex.Completable
import io.reactivex.Observable
import ru.mivitra.cmp.plib.api.errors.TorronorException
import ru.mivitra.cmp.plib.core.features.contacts.ContactServiceActionHandler
import ru.mivitra.cmp.plib.core.model.PlibEvent
import ru.mivitra.cmp.plib.helpers.adapterTimeout
import ru.mivitra.cmp.plibwrapper.BL_Del_Rsp
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Ind
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Result
import timber.log.Timber

internal class BlackListRemoveNumberActionHandler(
        private val msisdn: String,
        requestId: Long
) : ContactServiceActionHandler(
        type = TorronorAPI_Ind.BL_Del_Rsp,
        requestId = requestId
) {
    /**
     * Only the first matching event counts: if the stream ends without one, firstOrError emits an
     * error rather than completing.
     */
    fun complete(events: Observable<PlibEvent>): Completable = events
            .filter(::byTypeAndId)
            .firstOrError()
            .adapterTimeout { requestId }
            .map { BL_Del_Rsp(it.rawObject) }
            .doOnSuccess { assertErrors(it.rsp) }
            .doOnSuccess { Timber.tag("PLIB/RX").d("BL_Del_Rsp: number [$msisdn] removed from black list.") }
            .ignoreElement()

    /**
     * Runs the parent's checks first, then rejects any code other than the ok ordinal, naming the
     * number and the decoded result.
     */
    override fun assertErrors(rsp: Int) {
        super.assertErrors(rsp)
        if (rsp != TorronorAPI_Result.ok.ordinal)
            throw TorronorException.RequestError("${serviceName}: error [${TorronorAPI_Result.swigToEnum(rsp)}] occurred while removing [$msisdn] from the black list.")
    }
}
