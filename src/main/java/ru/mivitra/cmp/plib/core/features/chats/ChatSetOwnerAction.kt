/*
 * Asks the platform to set a chat's owner and reports the outcome as a Completable. `completable`
 * runs the steps in a fixed order: it submits the request, waits for the matching response event
 * and applies the adapter timeout. It then checks errors, checks the response's chat id and result
 * code, and finally drops the value. Each step is a private extension on the Single produced by
 * the step before it.
 */
package ru.mivitra.cmp.plib.core.features.chats

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import ru.mivitra.cmp.plib.api.errors.TorronorException
import ru.mivitra.cmp.plib.core.abstractions.PlibFunction
import ru.mivitra.cmp.plib.core.model.PlibEvent
import ru.mivitra.cmp.plib.helpers.adapterTimeout
import ru.mivitra.cmp.plibwrapper.Chat_SetOwner_Rsp
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Chats_Reslt
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Ind
import java.math.BigInteger

class ChatSetOwnerAction(
    private val chatId: Long,
    private val ownerMsisdn: String,
    requestId: Long,
) : ChatServiceActionHandler(
    TorronorAPI_Ind.Chat_SetOwner_Rsp,
    requestId

) {
    /**
     * Events are only subscribed to after `submitRequest` emits, because `listen` uses `flatMap`.
     * Any failure along the chain, including a chat id mismatch or a result other than ok, ends
     * the Completable with an error.
     */
    fun completable(events: Observable<PlibEvent>): Completable {
        return sendRequest(requestModel)
            .listen(events)
            .adapterTimeout { requestId }
            .assertErrors()
            .validateResponse()
            .processResponse()
            .logLifecycle()
    }

    private fun sendRequest(model: PlibFunction): Single<Long> {
        return plibAdapter.submitRequest(model, requestId)
    }

    private val requestModel: PlibFunction
        get() = RoleBasedGroupChat.Action.SetOwner(
            chatId = this.chatId,
            ownerMsisdn = this.ownerMsisdn,
        )

    private fun Single<Long>.listen(events: Observable<PlibEvent>): Single<Chat_SetOwner_Rsp> {
        // The request id emitted by `submitRequest` is ignored. Only the first event accepted by
        // `byTypeAndId` is used, and `firstOrError` errors if the event stream ends before one
        // arrives.
        return flatMap {
            events
                .filter { byTypeAndId(it) }
                .firstOrError()
                .map { Chat_SetOwner_Rsp(it.rawObject) }
        }
    }

    private fun Single<Chat_SetOwner_Rsp>.assertErrors(): Single<Chat_SetOwner_Rsp> {
        return map {
            assertErrors(it.rsp)
            it
        }
    }

    private fun Single<Chat_SetOwner_Rsp>.validateResponse(): Single<Chat_SetOwner_Rsp> {
        return map {
            when {
                // The Long is turned into a BigInteger through its decimal string, so 42L compares
                // equal to a response chat_id of 42. A different chat id fails even when the
                // result is ok.
                it.chat_id == BigInteger(chatId.toString()) -> {
                    if (isOk(it)) it
                    else throw firstLog(TorronorException.IllegalStateOrData("$serviceName: response error ${it.rsp}"))
                }
                else -> throw firstLog(TorronorException.IllegalStateOrData("$serviceName: response metadata differs from requested chat_id: ${it.chat_id} != ${BigInteger(chatId.toString())}"))
            }
        }
    }

    private fun isOk(rsp: Chat_SetOwner_Rsp): Boolean {
        return rspToInd(rsp.rsp) == TorronorAPI_Chats_Reslt.ok
    }

    /**
     * The validated response carries nothing further, so only completion or error reaches the
     * caller.
     */
    private fun Single<Chat_SetOwner_Rsp>.processResponse(): Completable {
        return ignoreElement()
    }

    override val logActionName: String get() {
        return "Chat_SetOwner/ChatSetOwnerAction"
    }
}
