/*
 * Sends a profile update that sets only the chatbot-pinned flag, then re-reads the flag. single
 * submits the request through the PlibAdapter taken from Koin and waits for the matching
 * CS_PutMe_Rsp. It updates SessionModel.accountInfo on success and finally emits the value
 * returned by GetChatbotPinnedAction.
 */
package ru.mivitra.cmp.plib.core.features.contacts

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import org.koin.standalone.get
import ru.mivitra.cmp.plib.api.errors.TorronorException
import ru.mivitra.cmp.plib.core.PlibAdapter
import ru.mivitra.cmp.plib.core.features.session.SessionModel
import ru.mivitra.cmp.plib.core.model.PlibEvent
import ru.mivitra.cmp.plibwrapper.CS_PutMe_Rsp
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Ind
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Result
import timber.log.Timber

internal class SetChatbotPinnedAction(private val isPinned: Boolean) : ContactServiceActionHandler(
        type = TorronorAPI_Ind.CS_PutMe_Rsp
) {
    /**
     * The Boolean comes from a separate read after the update succeeds, not from the update
     * response. A failed update skips that read and propagates the error.
     */
    fun single(events: Observable<PlibEvent>): Single<Boolean> {
        return action(events)
                .firstOrError()
                .map { CS_PutMe_Rsp(it.rawObject) }
                .flatMapCompletable(::processResponse)
                .andThen(GetChatbotPinnedAction().single(events))
    }

    private fun action(events: Observable<PlibEvent>): Observable<PlibEvent> {
        val adapter = get<PlibAdapter>()
        return adapter.submitRequest(ContactModel.Action.PutMe(
                isChatbotPinned = isPinned
        )).flatMapObservable {
            // The id returned by submitRequest is stored in the handler's requestId before events
            // is returned, so the filter below sees events only after the id is known.
            requestId = it
            events
        }.filter(::byTypeAndId)
    }

    private fun processResponse(rsp: CS_PutMe_Rsp): Completable {
        Timber.tag("PLIB/RX").d("CS_PutMe_Rsp: rsp == ${rsp.rsp}")
        when (val errorCode = TorronorAPI_Result.swigToEnum(rsp.rsp)) {
            // A successful response replaces the whole cached accountInfo with the one carried in
            // the response.
            TorronorAPI_Result.ok -> {
                SessionModel.accountInfo = rsp.toAccountInfo()
                return Completable.complete()
            }
            else -> return Completable.error(
                    TorronorException.RequestError(
                            """Unable to set "pin chatbot" setting to $isPinned, $errorCode (${rsp.rsp})"""
                    )
            )
        }
    }
}
