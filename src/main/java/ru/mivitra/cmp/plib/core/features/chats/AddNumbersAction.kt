/*
 * Turns the response to an add-numbers chat request into the hindex it reports. Events accepted by
 * byTypeAndId are wrapped as Chat_AddNum_Rsp and logged. Their result code goes through
 * assertErrors, then result and chat id are checked. Only the first outcome is kept, as a Long or
 * an error.
 */
package ru.mivitra.cmp.plib.core.features.chats

import io.reactivex.Observable
import io.reactivex.Single
import ru.mivitra.cmp.plib.api.errors.TorronorException
import ru.mivitra.cmp.plib.core.model.PlibEvent
import ru.mivitra.cmp.plib.helpers.getPlibRspToEnumChatResult
import ru.mivitra.cmp.plib.helpers.logging.toLog
import ru.mivitra.cmp.plibwrapper.Chat_AddNum_Rsp
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Chats_Reslt
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Ind
import timber.log.Timber

internal class AddNumbersAction(private val chatId: Long, requestId: Long) :
    ChatServiceActionHandler(
            TorronorAPI_Ind.Chat_AddNum_Rsp,
            requestId
    ) {

    /**
     * Process the response event for this request.
     */
    fun observe(events: Observable<PlibEvent>): Single<Long> =
        events.filter(::byTypeAndId)

            // Create Chat_AddNum_Rsp out of the PlibEvent
            .map { Chat_AddNum_Rsp(it.rawObject) }
            .doOnNext { Timber.tag("PLIB/CHAT").v(it.toLog()) }

            // Throw an error in case of request/data errors
            .doOnNext { assertErrors(it.rsp) }

            // Map to hindex or throw a local error
            .flatMapSingle { reply ->
                val rspChatResult = getPlibRspToEnumChatResult(reply.rsp)
                // A result that maps to no enum value is treated like any other non-ok result.
                // error_param never reaches this branch, because assertErrors has already failed
                // the stream with BadRequest for it.
                if (rspChatResult == null ||
                        rspChatResult != TorronorAPI_Chats_Reslt.ok
                ) {
                    Single.error<Long>(
                        TorronorException.RequestError(
                            "$serviceName: Error [$rspChatResult] " +
                                    "while adding participants to chat #$chatId"
                        )
                    )
                } else if (reply.chat_id.toLong() != chatId) {
                    // The result is ok, but the reply names another chat, e.g. chatId 7 with
                    // reply.chat_id 9. The data is rejected instead of returning its hindex.
                    Single.error<Long>(
                        TorronorException.IllegalStateOrData(
                            "$serviceName: Error while adding " +
                                    "participants to the chat, ids ${chatId} != ${reply.chat_id}"
                        )
                    )
                } else {
                    Single.just(reply.hindex.toLong())
                }
            }

            .firstOrError()

    override fun assertErrors(rsp: Int) {
        // Base checks run first, so any error they raise takes precedence over the error_param
        // check below.
        super.assertErrors(rsp)

        if (
            rsp == TorronorAPI_Chats_Reslt.error_param.swigValue()
        ) throw firstLog(
            TorronorException.BadRequest(
                "$serviceName: Error " +
                        "[${getPlibRspToEnumChatResult(rsp)}] while adding numbers to chat."
            )
        )
    }
}
