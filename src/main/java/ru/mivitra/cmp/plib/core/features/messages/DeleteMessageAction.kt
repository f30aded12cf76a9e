/*
 * Deletes one message by submitting a DeleteMessage action and waiting for the matching DelMsg_Rsp
 * event. complete chains request, listen, adapterTimeout, result checking and processResponse. The
 * event stream is filtered only after the request Single emits, and the first matching event ends
 * the wait.
 */
package ru.mivitra.cmp.plib.core.features.messages

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject

import ru.mivitra.cmp.plib.api.errors.TorronorException
import ru.mivitra.cmp.plib.core.model.PlibEvent
import ru.mivitra.cmp.plib.helpers.adapterTimeout
import ru.mivitra.cmp.plib.helpers.asRidHex
import ru.mivitra.cmp.plibwrapper.DelMsg_Rsp
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Ind
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Msg_Result

internal class DeleteMessageAction(
    private val chatId: Long,
    private val messageIndex: Long,
    private val smsCenterMessageId: Long,
    private val deleteScopeType: Int,
    requestId: Long,
) : MessageServiceActionHandler(TorronorAPI_Ind.DelMsg_Rsp, requestId) {

    override val logActionName = "DeleteMessageAction"

    /**
     * requestId is logged in hex form through asRidHex.
     */
    init {
        log(
            "params: (chatId=$chatId, messageIndex=$messageIndex, smsCenterMessageId=$smsCenterMessageId," +
                    " deleteScopeType=$deleteScopeType, requestId=${requestId.asRidHex})"
        )
    }

    /**
     * Errors come from the submission, the timeout, or a non-ok result code. Success completes
     * with no value.
     */
    fun complete(plibEventsSource: PublishSubject<PlibEvent>): Completable {
        return listen(request(), plibEventsSource)
            .adapterTimeout { requestId }
            .assertErrors()
            .processResponse()
    }

    /**
     * The base checks run first. After that, any code other than ok is wrapped by firstLog and
     * thrown as RequestError.
     */
    override fun assertErrors(rsp: Int) {
        super.assertErrors(rsp)
        when (TorronorAPI_Msg_Result.swigToEnum(rsp)) {
            TorronorAPI_Msg_Result.ok -> {}
            else -> {
                throw firstLog(TorronorException.RequestError("$serviceName: Error [${TorronorAPI_Msg_Result.swigToEnum(rsp)}] on delete message action."))
            }
        }
    }

    private fun request(): Single<Long> = plibAdapter.submitRequest(
        action = MessageAction.DeleteMessage(
            chatId = chatId,
            messageIndex = messageIndex,
            smsCenterMessageId = smsCenterMessageId,
            type = deleteScopeType
        ),
        requestId = requestId
    )


    /**
     * The Long emitted by the request is ignored. Only events accepted by byTypeAndId are used,
     * and the raw object of the first one is wrapped as DelMsg_Rsp.
     */
    private fun listen(requestSingle: Single<Long>, plibEventsSource: PublishSubject<PlibEvent>): Single<DelMsg_Rsp> {
        return requestSingle
            .flatMap {
                plibEventsSource
                    .filter(::byTypeAndId)
                    .firstOrError()
                    .map { event -> DelMsg_Rsp(event.rawObject) }
            }
    }

    /**
     * The exception is thrown inside map, so a bad code becomes an error of the Single.
     */
    private fun Single<DelMsg_Rsp>.assertErrors(): Single<DelMsg_Rsp> {
        return this.map { rsp ->
            assertErrors(rsp.rsp)
            rsp
        }
    }

    /**
     * The response body is discarded; only success or failure matters.
     */
    private fun Single<DelMsg_Rsp>.processResponse(): Completable {
        return this.ignoreElement()
    }
}
