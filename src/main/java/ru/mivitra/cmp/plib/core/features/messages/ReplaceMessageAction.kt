/*
 * Replaces the text of one chat message and reports only whether the replacement succeeded.
 * complete chains the steps: request submits a ReplaceMessage action through plibAdapter, then
 * listen waits on the shared event stream for the first event accepted by byTypeAndId and wraps it
 * as ReplaceMsg_Rsp. The response is then logged, bounded by adapterTimeout, checked by
 * assertErrors and reduced to a Completable. Any exception thrown during the check fails that
 * Completable.
 */
package ru.mivitra.cmp.plib.core.features.messages

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import java.math.BigInteger
import ru.mivitra.cmp.plib.api.errors.TorronorException
import ru.mivitra.cmp.plib.core.model.PlibEvent
import ru.mivitra.cmp.plib.helpers.adapterTimeout
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Ind
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Msg_Result
import ru.mivitra.cmp.plibwrapper.ReplaceMsg_Rsp

class ReplaceMessageAction(
    private val chatId: Long,
    private val messageIndex: Long,
    private val smsCenterMessageId: Long,
    private val updatedText: String,
    requestId: Long
) : MessageServiceActionHandler(TorronorAPI_Ind.ReplaceMsg_Rsp, requestId) {

    override val logActionName: String
        get() = "ReplaceMsg/ReplaceMessageAction"

    init {
        log("params: (chatId=$chatId, messageIndex=$messageIndex, smsCenterMessageId=$smsCenterMessageId, updatedText=\"$updatedText\")")
    }

    fun complete(
        plibEventsSource: PublishSubject<PlibEvent>,
    ): Completable {
        // Because listen subscribes inside flatMap, events are read only after the request Single
        // succeeds.
        return request()
            .listen(plibEventsSource)
            .logResponse()
            .adapterTimeout(requestId = { requestId })
            .assertErrors()
            .processResponse()
    }

    private fun request(): Single<Long> {
        val action = MessageAction.ReplaceMessage(
            chatId = chatId,
            messageIndex = messageIndex,
            smsCenterMessageId = smsCenterMessageId,
            updatedText = updatedText
        )
        return plibAdapter.submitRequest(
            action = action,
            requestId = requestId
        )
    }

    private fun Single<Long>.listen(
        plibEventsSource: PublishSubject<PlibEvent>,
    ): Single<ReplaceMsg_Rsp> = this.flatMap {
        plibEventsSource
            .filter(::byTypeAndId)
            .firstOrError()
            .map { event -> ReplaceMsg_Rsp(event.rawObject) }
    }

    private fun Single<ReplaceMsg_Rsp>.logResponse() = this.doOnSuccess { rsp ->
        log("response: (chat_id=${rsp.chat_id}, msg_index=${rsp.msg_index}, sm_id=${rsp.sm_id}, rsp=${rspToLog(rsp.rsp)})")
    }

    private fun Single<ReplaceMsg_Rsp>.assertErrors() = this.doOnSuccess { rsp ->
        assertErrors(rsp)
    }

    private fun assertErrors(rsp: ReplaceMsg_Rsp) {
        super.assertErrors(rsp.rsp)

        // Any result other than ok fails with RequestError, even after the base check passes.
        if (rspToInd(rsp.rsp) != TorronorAPI_Msg_Result.ok) {
            throw TorronorException.RequestError("$serviceName: Error [${rspToLog(rsp.rsp)}]").firstLog()
        }

        // Guards against a reply meant for another message, since the stream is filtered only by
        // byTypeAndId.
        if (!rsp.validateResponseMetaData()) throw TorronorException.IllegalStateOrData("$serviceName: response metadata differs from requested!").firstLog()
    }

    /**
     * Response fields are BigInteger, so the Long parameters are converted first; with chatId 5,
     * chat_id must equal BigInteger 5, and all three fields must match.
     */
    private fun ReplaceMsg_Rsp.validateResponseMetaData(): Boolean = this.chat_id == chatId.toBigInteger() &&
            this.msg_index == messageIndex.toBigInteger() &&
            this.sm_id == smsCenterMessageId.toBigInteger()

    /**
     * Drops the checked response, so the Completable completes with no value.
     */
    private fun Single<ReplaceMsg_Rsp>.processResponse(): Completable = this.ignoreElement()
}
