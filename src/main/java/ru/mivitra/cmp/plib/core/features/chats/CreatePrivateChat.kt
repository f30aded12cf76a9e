/*
 * Waits for the response to a private-chat creation and yields the chat id. observe() filters
 * events with byTypeAndId, wraps and logs each one, and runs assertErrors on it. It then maps the
 * result code: ok and chat_exists both give chat_id, and any other code gives RequestError. A
 * failed number check only logs a warning. It never changes the outcome. firstOrError keeps just
 * the first outcome. No request is sent and no timeout is applied here, so the caller must send
 * the request and bound the wait.
 */
package ru.mivitra.cmp.plib.core.features.chats

import io.reactivex.Observable
import io.reactivex.Single
import ru.mivitra.cmp.plib.api.errors.TorronorException
import ru.mivitra.cmp.plib.core.features.session.SessionModel
import ru.mivitra.cmp.plib.core.model.PlibEvent
import ru.mivitra.cmp.plib.helpers.logging.toLog
import ru.mivitra.cmp.plibwrapper.Chat_CreatePrivate_Rsp
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Chats_Reslt
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Ind
import ru.mivitra.cmp.plibwrapper.StringVector

import timber.log.Timber

internal class CreatePrivateChat(private val partnerMsisdn: String,
                                 requestId: Long)
    : ChatServiceActionHandler(TorronorAPI_Ind.Chat_CreatePrivate_Rsp, requestId) {

    /**
     * userMsisdn is read from SessionModel each time validateNumbers runs, not captured at
     * construction.
     */
    private val sessionModel = SessionModel

    fun observe(events: Observable<PlibEvent>): Single<Long> =
            events.filter(::byTypeAndId)
                    .map { Chat_CreatePrivate_Rsp(it.rawObject) }
                    .doOnNext {
                        Timber.tag("PLIB/CHAT").v(it.toLog())
                    }
                    .doOnNext {
                        // An exception thrown here fails the stream before the result code is
                        // looked at.
                        assertErrors(it.getRsp())
                    }.flatMapSingle {
                        // The raw rsp int is converted with swigToEnum so it can be matched
                        // against result constants.
                        when (TorronorAPI_Chats_Reslt.swigToEnum(it.rsp)) {
                            TorronorAPI_Chats_Reslt.ok -> {
                                Timber.tag("PLIB/CHAT").d("$serviceName: New private chat with $partnerMsisdn created; returned " +
                                        "chat_id=${it.chat_id}.")
                                Timber.tag("PLIB/CHAT").noteIf(!validateNumbers(it.numbers),
                                    "$serviceName: Response validation failed while creating private chat " +
                                            "with $partnerMsisdn.")
                                Single.just(it.chat_id.toLong())
                            }
                            // An existing chat counts as success: its chat_id is returned just as
                            // for a newly created chat.
                            TorronorAPI_Chats_Reslt.chat_exists -> {
                                Timber.tag("PLIB/CHAT").d("$serviceName: Chat with $partnerMsisdn exists already; returned " +
                                        "chat_id=${it.chat_id}.")
                                Timber.tag("PLIB/CHAT").noteIf(!validateNumbers(it.numbers),
                                    "$serviceName: Response validation failed while creating private chat " +
                                            "with $partnerMsisdn.")
                                Single.just(it.chat_id.toLong())
                            }
                            else -> {
                                // Returning an error Single makes firstOrError emit this
                                // RequestError.
                                Single.error<Long>(TorronorException.RequestError("$serviceName: Error creating private " +
                                        "chat with $partnerMsisdn"))
                            }
                        }
                    }.firstOrError()

    // The response must hold exactly the user's and the partner's numbers
    private fun validateNumbers(numbers: StringVector): Boolean {
        // For example, user A and partner B: ["A","B"] and ["B","A"] pass. ["A","C"] fails the
        // partner check, and any list of three fails here.
        if (numbers.size() != 2L) return false
        val userMsisdn = sessionModel.userMsisdn
        if (userMsisdn != numbers[0]
                && userMsisdn != numbers[1]) return false
        return partnerMsisdn == numbers[0] || partnerMsisdn == numbers[1]
    }
}

/** Logs [message] as a warning when [condition] holds. */
fun Timber.Tree.noteIf(condition: Boolean, message: String) {
    // Logged at warning level only; nothing is thrown.
    if (condition) {
        w(message)
    }
}
