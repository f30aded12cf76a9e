/*
 * Asks for the call-history entry identified by callId to be deleted and reports only success or
 * failure. complete() submits the request and waits for the first event accepted by byTypeAndId.
 * It then logs that response, applies adapterTimeout, checks the result and discards the value. A
 * single response is expected here, so firstOrError is used instead of a paged stream.
 */
package ru.mivitra.cmp.plib.core.features.dial

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import ru.mivitra.cmp.plib.api.errors.TorronorException
import ru.mivitra.cmp.plib.core.model.PlibEvent
import ru.mivitra.cmp.plib.helpers.adapterTimeout
import ru.mivitra.cmp.plibwrapper.CallHistoryDel_Rsp
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Ind
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Result

class CallHistoryDeleteAction(
    val callId: String,
    requestId: Long
) : SipServiceActionHandler(TorronorAPI_Ind.CallHistoryDel_Rsp, requestId) {

    init {
        log("params: (callId=$callId)")
    }

    /**
     * The log form is the mapped indication, a slash, then the raw integer code.
     */
    override fun rspToLog(rsp: Int): String = "${rspToInd(rsp)}/$rsp"

    fun complete(
        plibEventsSource: PublishSubject<PlibEvent>
    ): Completable = request()
        .listen(plibEventsSource)
        .logResponse()
        .adapterTimeout { requestId }
        .assertErrors()
        .processResponse()

    private fun request() = plibAdapter.submitRequest(
        DialModel.Action.CallHistoryDelete(callId),
        requestId
    )

    private fun Single<Long>.listen(
        plibEventsSource: PublishSubject<PlibEvent>
    ): Single<CallHistoryDel_Rsp> = flatMap {
        // firstOrError takes one matching event and then disposes its subscription. If the subject
        // completes without a match, the Single fails with NoSuchElementException.
        plibEventsSource
            .filter(::byTypeAndId)
            .firstOrError()
            .map { event -> CallHistoryDel_Rsp(event.rawObject) }
    }

    private fun Single<CallHistoryDel_Rsp>.logResponse() = doOnSuccess { rsp ->
        log("response: (rsp=${rspToLog(rsp.rsp)})")
    }

    private fun Single<CallHistoryDel_Rsp>.assertErrors() = map {
        assertErrors(it)
        it
    }

    private fun assertErrors(
        rsp: CallHistoryDel_Rsp
    ) {
        super.assertErrors(rsp.rsp)

        // Any result other than ok is thrown as a RequestError that carries the logged code, and
        // this fails the Completable.
        if (rspToInd(rsp.rsp) != TorronorAPI_Result.ok) throw firstLog(
            TorronorException.RequestError("$serviceName: Error [${rspToLog(rsp.rsp)}]")
        )

        if (!validateResponseMetaData(rsp)) throw firstLog(
            TorronorException.IllegalStateOrData("$serviceName: response metadata differs from requested!")
        )
    }

    /**
     * ignoreElement keeps only completion or an upstream error; the checked response itself is
     * dropped.
     */
    private fun Single<CallHistoryDel_Rsp>.processResponse(): Completable = ignoreElement()

    private fun validateResponseMetaData(
        rsp: CallHistoryDel_Rsp
    ): Boolean = true

    override val logActionName: String get() = "CallHistoryDel/CallHistoryDeleteAction"
}
