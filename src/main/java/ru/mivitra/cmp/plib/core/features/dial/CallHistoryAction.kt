/*
 * Asks for the call history starting at historyIndex and gathers the calls from every response
 * page into one list. single() first submits the request. Once that Single succeeds, it listens on
 * the shared event subject. It then logs each page, applies adapterTimeout, checks each page with
 * assertErrors and merges all pages into one list. The result is emitted only after the stream
 * completes, and an error on any page fails it.
 */
package ru.mivitra.cmp.plib.core.features.dial

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import ru.mivitra.cmp.plib.api.dials.BackendCallHistoryItem
import ru.mivitra.cmp.plib.api.errors.TorronorException
import ru.mivitra.cmp.plib.core.model.PlibEvent
import ru.mivitra.cmp.plib.helpers.adapterTimeout
import ru.mivitra.cmp.plib.helpers.logging.toLog
import ru.mivitra.cmp.plibwrapper.CallHistory_Rsp
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Ind
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Result

/**
 * Each instance serves one request: historyIndex and requestId are fixed at construction and used
 * by request() and adapterTimeout.
 */
class CallHistoryAction(
    private val historyIndex: Long,
    requestId: Long
) : SipServiceActionHandler(TorronorAPI_Ind.CallHistory_Rsp, requestId) {

    init {
        log("params: (historyIndex=$historyIndex)")
    }

    fun single(
        plibEventsSource: PublishSubject<PlibEvent>
    ): Single<List<BackendCallHistoryItem>> = request()
        .listen(plibEventsSource)
        .logResponse()
        .adapterTimeout { requestId }
        .assertErrors()
        .processResponse()

    private fun request() = plibAdapter.submitRequest(
        DialModel.Action.RequestCallHistory(historyIndex),
        requestId
    )

    // Responses arrive in pages; stop after the last page or an empty one
    private fun Single<Long>.listen(
        plibEventsSource: PublishSubject<PlibEvent>
    ): Observable<CallHistory_Rsp> = flatMapObservable {
        // takeUntil still emits the page that meets its condition, so a last or empty page is
        // logged, checked and collected. Example: pages of 3, 2 and then 0 calls give three
        // emissions and 5 items.
        plibEventsSource
            .filter(::byTypeAndId)
            .map { event -> CallHistory_Rsp(event.rawObject) }
            .takeUntil { it.last || it.calls.size() == 0L }
    }

    private fun Observable<CallHistory_Rsp>.logResponse() = doOnNext { rsp ->
        log("response: (rsp=${rspToLog(rsp.rsp)}, last=${rsp.last}, calls=${rsp.calls.toLog()})")
    }

    /**
     * A throw inside map becomes onError, so later pages are dropped and no partial list is
     * returned.
     */
    private fun Observable<CallHistory_Rsp>.assertErrors() = map {
        assertErrors(it)
        it
    }

    private fun assertErrors(
        rsp: CallHistory_Rsp
    ) {
        super.assertErrors(rsp.rsp)

        if (rspToInd(rsp.rsp) != TorronorAPI_Result.ok) throw firstLog(
            TorronorException.RequestError("$serviceName: Error [${rspToLog(rsp.rsp)}]")
        )

        if (!validateResponseMetaData(rsp)) throw firstLog(
            TorronorException.IllegalStateOrData("$serviceName: response metadata differs from requested!")
        )
    }

    /**
     * collect creates a fresh list for each subscriber and appends each page's converted calls in
     * arrival order. The cast only narrows the type to a read-only List.
     */
    private fun Observable<CallHistory_Rsp>.processResponse(): Single<List<BackendCallHistoryItem>> =
        collect({ mutableListOf<BackendCallHistoryItem>() }, { list, item ->
            list.addAll(item.calls.toAdapterDto())
        }).map { it as List<BackendCallHistoryItem> }

    private fun validateResponseMetaData(
        rsp: CallHistory_Rsp
    ): Boolean = true

    override val logActionName: String get() = "CallHistory/CallHistoryAction"
}
