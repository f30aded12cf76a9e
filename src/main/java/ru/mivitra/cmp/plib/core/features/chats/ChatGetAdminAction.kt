/*
 * Fetches the admin list of one chat. single submits a GetAdmin request, waits on the event stream
 * for the matching Chat_GetAdmin_Rsp, and runs the timeout, error, chat-id and result checks on
 * it. It then emits the reply's numbers as a List<String>. Nothing is sent until the returned
 * Single is subscribed, and any failed check ends it with an error instead of a list.
 */
package ru.mivitra.cmp.plib.core.features.chats

import io.reactivex.Observable
import io.reactivex.Single
import java.math.BigInteger
import ru.mivitra.cmp.plib.api.errors.TorronorException
import ru.mivitra.cmp.plib.core.abstractions.PlibFunction
import ru.mivitra.cmp.plib.core.features.contacts.toList
import ru.mivitra.cmp.plib.core.features.contacts.toList
import ru.mivitra.cmp.plib.core.model.PlibEvent
import ru.mivitra.cmp.plib.helpers.adapterTimeout
import ru.mivitra.cmp.plibwrapper.Chat_GetAdmin_Rsp
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Chats_Reslt
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Ind

internal class ChatGetAdminAction(
    private val chatId: Long,
    requestId: Long
) : ChatServiceActionHandler(TorronorAPI_Ind.Chat_GetAdmin_Rsp, requestId) {

    override val tag: String
        get() = super.tag

    override val logActionName: String
        get() = "Chat_GetAdmin/ChatGetAdminAction"

    /**
     * The numbers are read only after the reply has passed both assertErrors and validateResponse,
     * so an invalid reply never produces a list.
     */
    fun single(
        events: Observable<PlibEvent>
    ) : Single<List<String>> =
        sendRequest(requestModel)
            .listen(events)
            .adapterTimeout { requestId }
            .assertErrors()
            .validateResponse()
            .processResponse()
            .logLifecycle()

    private fun sendRequest(model: PlibFunction): Single<Long> =
        plibAdapter.submitRequest(model, requestId)

    private val requestModel: PlibFunction
        get() = RoleBasedGroupChat.Action.GetAdmin(chatId)

    private fun Single<Long>.listen(
        events: Observable<PlibEvent>
    ) : Single<Chat_GetAdmin_Rsp> =
        this.flatMap {
            // Runs once submitRequest emits, then keeps the first event accepted by byTypeAndId.
            // If events completes first, firstOrError emits NoSuchElementException.
            events
                .filter(::byTypeAndId)
                .firstOrError()
                .map { event -> Chat_GetAdmin_Rsp(event.rawObject) }
        }

    private fun Single<Chat_GetAdmin_Rsp>.assertErrors(): Single<Chat_GetAdmin_Rsp> =
        this.map {
            assertErrors(it.rsp)
            it
        }

    // The response must belong to the requested chat and carry an ok result
    private fun Single<Chat_GetAdmin_Rsp>.validateResponse(): Single<Chat_GetAdmin_Rsp> =
        map {
            when {
                it.chat_id != BigInteger.valueOf(chatId) -> throw TorronorException.IllegalStateOrData("$serviceName: response metadata differs from requested chat_id: ${it.chat_id} != ${BigInteger.valueOf(chatId)}").firstLog()
                // isOk maps the raw rsp int to TorronorAPI_Chats_Reslt through rspToInd. Any value
                // other than ok fails the Single, even when the chat_id matches.
                !it.isOk -> throw TorronorException.IllegalStateOrData("$serviceName: response error ${it.rsp}").firstLog()
                else -> it
            }
        }

    private val Chat_GetAdmin_Rsp.isOk: Boolean get() =
        rspToInd(rsp) == TorronorAPI_Chats_Reslt.ok

    private fun Single<Chat_GetAdmin_Rsp>.processResponse(): Single<List<String>> =
        this.map {
            // toList is the extension imported from the contacts package, and its result becomes
            // the value of the Single.
            it.numbers.toList()
        }
}
