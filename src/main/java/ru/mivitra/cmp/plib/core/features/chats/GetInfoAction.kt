/*
 * Fetches one chat's info by taking the first response event that matches this handler's type and
 * request id. A zero result code with at least one chat maps the first chat to an API Chat for
 * accountMsisdn. A non-zero code or an empty chat vector gives RequestError. No matching response
 * within 30 seconds gives ServiceUnavailable.
 */
package ru.mivitra.cmp.plib.core.features.chats

import io.reactivex.Observable
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import ru.mivitra.cmp.plib.api.chats.Chat
import ru.mivitra.cmp.plib.api.errors.TorronorException
import ru.mivitra.cmp.plib.core.model.PlibEvent
import ru.mivitra.cmp.plib.helpers.logging.toLog
import ru.mivitra.cmp.plibwrapper.Chat_GetInfo_Rsp
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Chats_Reslt
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Ind
import timber.log.Timber

class GetInfoAction(
        private val accountMsisdn: String,
        requestId: Long
) : ChatServiceActionHandler(TorronorAPI_Ind.Chat_GetInfo_Rsp, requestId) {


    fun single(events: Observable<PlibEvent>): Single<Chat> = events
        .filter { byTypeAndId(it) }
        .map { Chat_GetInfo_Rsp(it.rawObject) }
        .doOnNext { Timber.tag("PLIB/CHAT").v(it.toLog()) }
        .doOnNext { assertErrors(it.rsp) }
        .flatMapSingle { rsp ->
            Timber.tag("PLIB/CHAT").v("Response content: ${rsp.toLog()}")
            // Only zero counts as success here. Only element 0 of the vector is used, and any
            // further chats are ignored.
            if (rsp.rsp == 0) {
                if (!rsp.chats.isEmpty()) {
                    val chat = rsp.chats[0]
                    val sharedChat = chat.toApiChat(accountMsisdn)
                    Timber.tag("PLIB/CHAT").v("Chat: $sharedChat")
                    Single.just(sharedChat)
                } else {
                    // A zero code with an empty vector is still an error. The message then carries
                    // the zero code's enum name.
                    Single.error(
                        TorronorException.RequestError("Error [${TorronorAPI_Chats_Reslt.swigToEnum(rsp.rsp)}] while getting info for chat #${rsp.chat_id}").firstLog()
                    )
                }
            } else {
                Single.error(
                        TorronorException.RequestError("Error [${TorronorAPI_Chats_Reslt.swigToEnum(rsp.rsp)}] while getting info for chat #${rsp.chat_id}").firstLog()
                )
            }
        }
        .firstOrError()
        .timeout(30, TimeUnit.SECONDS, Single.fromCallable {
            // This runs only when the timeout fires. The exception thrown from fromCallable
            // becomes the error of the returned Single.
            throw TorronorException.ServiceUnavailable("Timeout 30 secs in adapter, plib hangs maybe").firstLog()
        })
}
