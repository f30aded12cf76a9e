package ru.mivitra.cmp.plib.core.features.chats

import io.reactivex.Observable
import ru.mivitra.cmp.plib.core.abstractions.EventHandler
import ru.mivitra.cmp.plib.core.model.PlibEvent
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Ind
import timber.log.Timber

/**
 * Handles incoming Chat_ChangeInfo_Ind events.
 */
internal class ChatChangeEvent : EventHandler(TorronorAPI_Ind.Chat_ChangeInfo_Ind) {

    /**
     * Emits true for every incoming Chat_ChangeInfo_Ind event.
     */
    fun observe(events: Observable<PlibEvent>): Observable<Boolean> =
        events
                .filter { it.isOfType(TorronorAPI_Ind.Chat_ChangeInfo_Ind) }
                .doOnNext { Timber.tag("PLIB/CHAT").v("INCOMING EVENT (Chat_ChangeInfo_Ind) in chatsObserve.") }
                .map { true }
}
