/*
 * Waits for the BL_Add_Rsp that answers one add-to-black-list request. It turns that response into
 * a Completable that completes on an ok result and errors otherwise.
 */
package ru.mivitra.cmp.plib.core.features.blacklist

import io.reactivex.Completable
import io.reactivex.Observable

import ru.mivitra.cmp.plib.api.errors.TorronorException
import ru.mivitra.cmp.plib.core.features.contacts.ContactServiceActionHandler
import ru.mivitra.cmp.plib.core.model.PlibEvent
import ru.mivitra.cmp.plib.helpers.adapterTimeout
import ru.mivitra.cmp.plibwrapper.BL_Add_Rsp
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Ind
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Result

import timber.log.Timber

internal class BlackListAddNumberActionHandler(
    private val msisdn: String,
    requestId: Long,

    ) : ContactServiceActionHandler(
    TorronorAPI_Ind.BL_Add_Rsp,
    requestId,
) {
    /**
     * Only the first event passing byTypeAndId is used. An exception thrown by assertErrors inside
     * doOnSuccess becomes the Completable's error, so the success log runs only for ok responses.
     */
    fun complete(events: Observable<PlibEvent>): Completable {
        return events.filter(::byTypeAndId)
            .firstOrError()
            .adapterTimeout {
                requestId
            }
            .map { BL_Add_Rsp(it.rawObject) }
            .doOnSuccess { assertErrors(it.rsp) }
            .doOnSuccess { Timber.tag("PLIB/RX").d("BL_Add_Rsp: number [$msisdn] is black listed.") }
            .ignoreElement()
    }

    /**
     * The base checks run first; then any result other than ok is thrown, named through
     * swigToEnum.
     */
    override fun assertErrors(rsp: Int) {
        super.assertErrors(rsp)
        if (rsp != TorronorAPI_Result.ok.ordinal) {
            throw TorronorException.RequestError("$serviceName: error [${TorronorAPI_Result.swigToEnum(rsp)}] occurred " +
                    "while adding [$msisdn] to the black list.")
        }
    }
}
