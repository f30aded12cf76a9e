/*
 * Waits for the BL_Get_Rsp that answers one black-list request. It emits the black-listed numbers
 * as a List<String>, or an error when the result is not ok.
 */
package ru.mivitra.cmp.plib.core.features.blacklist

import io.reactivex.Observable
import io.reactivex.Single

import ru.mivitra.cmp.plib.api.errors.TorronorException
import ru.mivitra.cmp.plib.core.features.contacts.ContactServiceActionHandler
import ru.mivitra.cmp.plib.core.features.messages.toListStringOrEmpty
import ru.mivitra.cmp.plib.core.model.PlibEvent
import ru.mivitra.cmp.plib.helpers.adapterTimeout
import ru.mivitra.cmp.plibwrapper.BL_Get_Rsp
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Ind
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Result

import timber.log.Timber

internal class BlackListGetActionHandler(
    requestId: Long,
) : ContactServiceActionHandler(
    TorronorAPI_Ind.BL_Get_Rsp,
    requestId,
) {
    /**
     * Here adapterTimeout wraps the filtered Observable before firstOrError. The second map runs
     * assertErrors and passes the response on unchanged, so a non-ok result fails the Single
     * before processResponse runs.
     */
    fun single(events: Observable<PlibEvent>): Single<List<String>> {
        return events.filter(::byTypeAndId)
            .adapterTimeout {
                requestId
            }
            .firstOrError()
            .map { BL_Get_Rsp(it.rawObject) }
            .map {
                assertErrors(it.rsp)
                it
            }
            .flatMap(::processResponse)
    }

    private fun processResponse(rsp: BL_Get_Rsp): Single<List<String>> {

        Timber.tag("PLIB/RX").d("BL_Get_Rsp: ${rsp.rsp}")

        val list = rsp.list.toListStringOrEmpty()

        // The list is wrapped in an already-completed Single so that flatMap can chain it.
        return Single.just(list)
    }

    /**
     * The base checks run first; then any result other than ok becomes a RequestError that names
     * the result.
     */
    override fun assertErrors(rsp: Int) {
        super.assertErrors(rsp)
        if (rsp != TorronorAPI_Result.ok.ordinal) {
            throw TorronorException.RequestError("$serviceName: error [${TorronorAPI_Result.swigToEnum(rsp)}] occurred while requesting black list.")
        }
    }
}
