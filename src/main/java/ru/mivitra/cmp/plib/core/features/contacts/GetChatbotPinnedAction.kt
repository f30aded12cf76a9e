/*
 * Reads the pin-chatbot setting by submitting a GetMe request through the PlibAdapter taken from
 * Koin and waiting for its response. The submitted id is stored in requestId before the event
 * stream is subscribed, so byTypeAndId can match that request's response. An ok result refreshes
 * SessionModel.accountInfo and emits the flag; any other code becomes a RequestError.
 */
package ru.mivitra.cmp.plib.core.features.contacts

import io.reactivex.Observable
import io.reactivex.Single

import ru.mivitra.cmp.plib.api.errors.TorronorException
import ru.mivitra.cmp.plib.core.PlibAdapter
import ru.mivitra.cmp.plib.core.features.session.SessionModel
import ru.mivitra.cmp.plib.core.model.PlibEvent
import ru.mivitra.cmp.plibwrapper.CS_GetMe_Rsp
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Ind
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Result

internal class GetChatbotPinnedAction :
        ContactServiceActionHandler(TorronorAPI_Ind.CS_GetMe_Rsp) {

    /**
     * Only the first matching event is used, and a stream that completes without one fails the
     * Single.
     */
    fun single(events: Observable<PlibEvent>): Single<Boolean> =
            action(events)
                    .firstOrError()
                    .map { event -> CS_GetMe_Rsp(event.rawObject) }
                    .flatMap(::processResponse)

    // Submits the GetMe request, remembers its id and then listens for the matching response
    private fun action(events: Observable<PlibEvent>): Observable<PlibEvent> = getKoin().get<PlibAdapter>()
            .submitRequest(ContactModel.Action.GetMe)
            .flatMapObservable { submittedRequestId -> requestId = submittedRequestId; events }
            .filter(::byTypeAndId)

    private fun processResponse(rsp: CS_GetMe_Rsp): Single<Boolean> {
        val result = TorronorAPI_Result.swigToEnum(rsp.rsp)
        return when (result) {
            TorronorAPI_Result.ok -> {
                SessionModel.accountInfo = rsp.toAccountInfo()
                // The flag is true only when pinbot equals 1; for example 0 or 2 gives false.
                Single.just(rsp.pinbot == 1.toShort())
            }
            else -> Single.error<Boolean>(TorronorException.RequestError("Unable to get \"pin chatbot\" setting, $result (${rsp.rsp})"))
        }
    }
}
