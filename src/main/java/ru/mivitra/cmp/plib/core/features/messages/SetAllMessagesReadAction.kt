/*
 * Marks all messages of a chat as read: it submits MessageAction.ReadAll through PlibAdapter, then
 * waits on the event stream for the matching Chat_ReadAll_Rsp and completes only if its result
 * code is ok. The request id from submitRequest is stored in requestId before the stream is
 * subscribed, so the filter and adapterTimeout can refer to it.
 */
package ru.mivitra.cmp.plib.core.features.messages

import io.reactivex.Completable
import io.reactivex.subjects.PublishSubject
import org.koin.standalone.get
import ru.mivitra.cmp.plib.api.errors.TorronorException
import ru.mivitra.cmp.plib.core.PlibAdapter
import ru.mivitra.cmp.plib.core.model.PlibEvent
import ru.mivitra.cmp.plib.helpers.adapterTimeout
import ru.mivitra.cmp.plib.helpers.asResultInd
import ru.mivitra.cmp.plib.helpers.int
import ru.mivitra.cmp.plibwrapper.Chat_ReadAll_Rsp
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Ind
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Result

class SetAllMessagesReadAction(
    private val chatId: Long,
    private val messageId: Long?
) : MessageServiceActionHandler(TorronorAPI_Ind.Chat_ReadAll_Rsp) {

    fun complete(plibEventsSource: PublishSubject<PlibEvent>): Completable {
        return get<PlibAdapter>().submitRequest(
            MessageAction.ReadAll(chatId, messageId)
        )
            .doOnSuccess { requestId = it }
            .flatMapCompletable {
                plibEventsSource
                    .filter(::byTypeAndId)
                    .adapterTimeout { requestId }
                    .firstOrError()
                    .map { event -> Chat_ReadAll_Rsp(event.rawObject) }
                    .map { it.process() }
                    .ignoreElement()
            }
    }

    private fun Chat_ReadAll_Rsp.process() {
        assertErrors(rsp)
        // A non-ok code throws inside map, which turns the Completable into an error carrying the
        // code and its asResultInd name.
        if (rsp != TorronorAPI_Result.ok.int) {
            val res = rsp.asResultInd
            val err = "$serviceName: SetAllMessagesRead() Plib error ($type) $res($rsp)"
            throw TorronorException.RequestError(err).firstLog()
        }
    }
}
