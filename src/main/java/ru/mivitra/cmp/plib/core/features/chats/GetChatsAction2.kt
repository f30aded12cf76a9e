/*
 * Fetches the chat list from the plib adapter in chunks, starting at a given history index, and
 * emits the merged chats after the final chunk. observable builds a feedback loop. Each Dto
 * becomes a request and is paired with the first matching response event. The response is checked
 * for error codes and interpreted, then pushed back into a PublishSubject, so the next request
 * uses the advanced history index. All chunks share one map of chats keyed by id, which is
 * flattened into single Chat emissions at the end.
 */
package ru.mivitra.cmp.plib.core.features.chats

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import ru.mivitra.cmp.plib.api.chats.Chat
import ru.mivitra.cmp.plib.api.errors.TorronorException
import ru.mivitra.cmp.plib.core.abstractions.PlibFunction
import ru.mivitra.cmp.plib.core.features.session.SessionModel
import ru.mivitra.cmp.plib.core.model.PlibEvent
import ru.mivitra.cmp.plib.helpers.adapterTimeout
import ru.mivitra.cmp.plib.helpers.request
import ru.mivitra.cmp.plibwrapper.Chat_GetList_Rsp
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Chats_Reslt
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Ind

class GetChatsAction2(
    private val historyIndex: Long,
    private val skipDeleted: Boolean,
    private val skipInconsistent: Boolean
) : ChatServiceActionHandler(TorronorAPI_Ind.Chat_GetList_Rsp) {
    override val logActionName: String get() = "Chat_GetList/GetChatsAction2"

    override val tag: String get() = "PLIB/CHAT"

    /**
     * Carries state between chunk iterations: hindex is the index for the next request, requestId
     * stays -1 until a request is submitted, and chats is the same map instance in every copy.
     */
    data class Dto(
        val hindex: Long,
        val requestId: Long,
        val isLast: Boolean,
        val rawRsp: Chat_GetList_Rsp,
        val chats: MutableMap<Long, Chat>
    )

    override val plibRspMaxValue: Int get() = TorronorAPI_Chats_Reslt.Max.ordinal
    private val sessionModel = SessionModel

    fun observable(events: Observable<PlibEvent>): Observable<Chat> {
        val chats = mutableMapOf<Long, Chat>()
        val initialDto = Dto(
            hindex = historyIndex,
            requestId = -1,
            isLast = false,
            rawRsp = Chat_GetList_Rsp(),
            chats = chats
        )

        // Each processed chunk is fed back here to request the next one until the last chunk arrives
        val subject = PublishSubject.create<Dto>()

        // takeWhile completes this stream at the first Dto with isLast set, which only arrives
        // through the subject after processResponse, so no request follows the final chunk.
        val singleRequest = subject
            .startWith(initialDto)
            .takeWhile { !it.isLast }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .flatMapSingle { dto ->
                sendRequest(getRequestModel(dto.hindex)).map { dto.copy(requestId = it) }
            }

        val rawResponseFlow = singleRequest.listen(events)
        val validRawResponseFlow = rawResponseFlow.assertErrors()
        // doOnNext comes after processResponse so the fed-back Dto already holds the new hindex
        // and isLast flag; collect merges chunks by chat id, so a later chunk replaces an earlier
        // entry with the same id.
        return validRawResponseFlow
            .processResponse()
            .doOnNext(subject::onNext)
            .adapterTimeout { requestId }
            .logLifecycle()
            .collect(
                ::mutableMapOf,
                { result: MutableMap<Long, Chat>, chunk: Dto -> result.putAll(chunk.chats) }
            )
            .map { it.values }
            .flatMapObservable { Observable.fromIterable(it) }
    }

    private fun Observable<Dto>.listen(events: Observable<PlibEvent>): Observable<Dto> {
        // Each Dto waits for only the first event accepted by byTypeAndId, then keeps the parsed
        // response in a copy of itself.
        return flatMap { dto ->
            events
                .filter(::byTypeAndId)
                .take(1)
                .map { Chat_GetList_Rsp(it.rawObject) }
                .map { resp ->
                    dto.copy(rawRsp = resp)
                }
        }
    }

    /**
     * Sends chunk request to plib. Returns CHUNK request FUTURE id.
     */
    private fun sendRequest(model: PlibFunction): Single<Long> {
        return request {
            requestId = it
            plibAdapter.submitRequest(model, requestId)
        }
    }

    private fun getRequestModel(historyIndex: Long): PlibFunction {
        return Chats.Action.GetChats(historyIndex)
    }

    /**
     * Beyond the base checks, an overlapped or outdated history index fails with
     * IllegalStateOrData, telling the caller to request all chats instead.
     */
    override fun assertErrors(rsp: Int) {
        super.assertErrors(rsp)
        when (TorronorAPI_Chats_Reslt.swigToEnum(rsp)) {
            TorronorAPI_Chats_Reslt.index_overlapped,
            TorronorAPI_Chats_Reslt.index_old -> throw TorronorException.IllegalStateOrData("$serviceName: Illegal history index, request all chats recommended.")
            else -> {}
        }
    }

    private fun Observable<Dto>.assertErrors(): Observable<Dto> {
        return map {
            assertErrors(it.rawRsp.rsp)
            it
        }
    }

    private fun Observable<Dto>.processResponse(): Observable<Dto> {
        return this.map { dto ->
            val reslt = TorronorAPI_Chats_Reslt.swigToEnum(dto.rawRsp.rsp)
            logd("processResponse(): rsp=${dto.rawRsp.rsp} ($reslt)")
            // ok and no_chat end paging without reading chats, not_last and last parse chats, and
            // any other code fails the stream with RequestError.
            when (reslt) {
                TorronorAPI_Chats_Reslt.no_chat,
                TorronorAPI_Chats_Reslt.ok -> dto.copy(isLast = true)
                TorronorAPI_Chats_Reslt.not_last,
                TorronorAPI_Chats_Reslt.last -> {
                    logd("TOTAL chats ${dto.rawRsp.chats.size()}, isLast=${reslt == TorronorAPI_Chats_Reslt.last}")
                    // Chats are converted with the user's msisdn and both skip flags, then keyed
                    // by id; associateBy keeps the last chat when an id repeats within a chunk.
                    val chats: Map<Long, Chat> = dto.rawRsp.chats
                        .toApiList(sessionModel.userMsisdn, skipDeleted, skipInconsistent)
                        .associateBy { it.id }
                    // The next request starts from the highest history index in this chunk, e.g.
                    // chats at 5, 9 and 7 give 9; an empty chunk keeps the current hindex.
                    val historyIndex = chats.values.map { it.historyIndex }.maxOrNull() ?: dto.hindex
                    dto.chats.putAll(chats)
                    logd(dto.chats.values.map { chat -> "${chat.id}/${chat.javaClass.simpleName}/(${chat.lastMessage?.text}) " }
                        .toString())
                    dto.copy(hindex = historyIndex, isLast = reslt == TorronorAPI_Chats_Reslt.last, chats = dto.chats)
                }
                else -> throw TorronorException.RequestError("$serviceName: Plib error response $reslt on GetChats action")
            }
        }
    }
}
