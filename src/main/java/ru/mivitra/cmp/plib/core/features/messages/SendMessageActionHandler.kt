/*
 * Sends one outgoing chat message through the adapter and turns its matching Msg_Rsp event into a
 * ChatMessage.Sent. subscribe submits the request first and starts listening on the shared event
 * subject only after that submit succeeds. It then runs the events through waitResponse and keeps
 * the first match, so a failed response code or an event stream that ends early reaches the caller
 * as a Single error.
 */
package ru.mivitra.cmp.plib.core.features.messages

import io.reactivex.ObservableTransformer
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import org.koin.standalone.inject
import ru.mivitra.cmp.plib.api.messages.ChatMessage
import ru.mivitra.cmp.plib.core.PlibAdapter
import ru.mivitra.cmp.plib.core.model.PlibEvent
import ru.mivitra.cmp.plib.helpers.toHttpCode
import ru.mivitra.cmp.plibwrapper.Msg_Rsp
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Ind
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Msg_Result
import timber.log.Timber

class SendMessageActionHandler(
        private val chatMessage: ChatMessage.Outgoing,
        requestId: Long,
        private val retry: Boolean
) : MessageServiceActionHandler(TorronorAPI_Ind.Msg_Rsp, requestId) {

    val pliba: PlibAdapter by inject()

    /**
     * byTypeAndId keeps only events of this handler's indication type and request id. assertErrors
     * runs before the mapping, so a failing response code makes the stream fail instead of
     * emitting a value.
     */
    private val waitResponse: ObservableTransformer<PlibEvent, ChatMessage.Sent> = ObservableTransformer { it ->
        it
                .filter { byTypeAndId(it) }
                .map { event -> Msg_Rsp(event.rawObject) }
                .doOnNext { assertErrors(it.rsp) }
                .map {
                    val result = TorronorAPI_Msg_Result.swigToEnum(it.rsp)
                    Timber.tag("PLIB/RX").d("Msg_Rsp: $result, ${it.msg_index}, ${it.sm_id}, ${it.submit_date_time}")
                    ChatMessage.Sent(it.msg_index.toLong(), it.sm_id.toLong(), it.submit_date_time, result.toHttpCode)
                }
    }

    /**
     * Because events is a PublishSubject joined only after submitRequest succeeds, any response
     * emitted before that point is missed. If the subject completes without a matching event,
     * firstOrError fails with NoSuchElementException.
     */
    fun subscribe(events: PublishSubject<PlibEvent>): Single<ChatMessage.Sent> {
        chatMessage.retry = retry
        Timber.tag("PLIB/RX").d("Message sending...")
        Timber.tag("PLIB/RX").v("Message: $chatMessage")
        return pliba.submitRequest(chatMessage, requestId)
                .flatMap {
                    Timber.tag("PLIB/RX").d("Message sent...")
                    events
                            .doOnDispose { Timber.tag("PLIB/RX").d("Send Message disposed") }
                            .compose(waitResponse)
                            .firstOrError()
                }
    }

    override fun assertErrors(rsp: Int) = super.assertErrors(rsp)
}
