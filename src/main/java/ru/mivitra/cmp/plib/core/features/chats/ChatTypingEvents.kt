/*
 * Turns raw typing indications into `ChatTyping` values. Events can optionally be narrowed to one
 * chat id and one sender number, and only type codes 0 and 1 are kept.
 */
package ru.mivitra.cmp.plib.core.features.chats

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import ru.mivitra.cmp.plib.api.chats.ChatTyping
import ru.mivitra.cmp.plib.core.abstractions.EventHandler
import ru.mivitra.cmp.plib.core.model.PlibEvent
import ru.mivitra.cmp.plib.helpers.logging.toLog
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Ind
import ru.mivitra.cmp.plibwrapper.Typing_Ind
import timber.log.Timber

class ChatTypingEvents(
    private val chatId: Long?,
    private val msisdn: String?,
) : EventHandler(TorronorAPI_Ind.Typing_Ind) {

    fun observe(plibEventsSource: PublishSubject<PlibEvent>): Observable<ChatTyping> {
        return plibEventsSource
            .filter { it.isOfType(type) }
            .map { it.rawObject }
            .map { Typing_Ind(it) }
            .filter {
                // A null `chatId` or `msisdn` accepts any value. With `chatId` 5, an event for
                // chat 7 is dropped.
                if (chatId != null && chatId != it.chat_id.toLong()) {
                    return@filter false
                }
                if (msisdn != null && msisdn != it.snum) {
                    return@filter false
                }
                // Other type codes are dropped here, so the `when` below sees only 0 or 1. Because
                // of this filter, its else branch means 1, which becomes Started.
                it.type in 0..1
            }
            .doOnNext { Timber.tag("PLIB/CHAT").d(it.toLog()) }
            .map {
                when (it.type.toInt()) {
                    0 -> ChatTyping.Finished(chatId = it.chat_id.toLong(), msisdn = it.snum)
                    else -> ChatTyping.Started(chatId = it.chat_id.toLong(), msisdn = it.snum)
                }
            }
    }
}
