/*
 * Waits for the Chat_SetAvatar response to one request and turns it into a Single. observe narrows
 * events with the inherited byTypeAndId check, wraps and logs each match, runs assertErrors on its
 * code, then maps the code to a result; firstOrError fails if the stream ends first.
 */
package ru.mivitra.cmp.plib.core.features.chats

import io.reactivex.Observable
import io.reactivex.Single
import ru.mivitra.cmp.plib.api.errors.TorronorException
import ru.mivitra.cmp.plib.core.model.PlibEvent
import ru.mivitra.cmp.plib.helpers.logging.toLog
import ru.mivitra.cmp.plibwrapper.Chat_SetAvatar_Rsp
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Chats_Reslt
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Ind
import timber.log.Timber

internal class SetAvatarAction(
    requestId: Long
)
    : ChatServiceActionHandler(
    TorronorAPI_Ind.Chat_SetAvatar_Rsp,
    requestId
){

    fun observe(events: Observable<PlibEvent>) : Single<Long> {
        return events.filter(::byTypeAndId)
            .map { Chat_SetAvatar_Rsp(it.rawObject) }
            .doOnNext { resp -> Timber.tag("PLIB/CHAT").v(resp.toLog()) }
            .doOnNext { resp -> assertErrors(resp.rsp) }
            .flatMapSingle { resp ->
                when (val enu = TorronorAPI_Chats_Reslt.swigToEnum(resp.rsp)) {
                    // An ok code yields hindex widened to Long; any other code ends the Single
                    // with a RequestError naming it.
                    TorronorAPI_Chats_Reslt.ok -> Single.just(resp.hindex.toLong())
                    else -> Single.error<Long>(TorronorException.RequestError("$serviceName: Plib error response $enu on Chat_SetAvatar action"))
                }
            }
            .firstOrError()
    }
}
