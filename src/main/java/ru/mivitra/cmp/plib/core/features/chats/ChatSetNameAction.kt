/*
 * Renames a chat by submitting a SetName request and waiting on the event stream for the response
 * tied to requestId. single runs the same ordered chain as the description action: submit, match
 * an event, adapterTimeout, error check, chat_id and status check. Instead of discarding the
 * validated response, it returns its hindex as a Long. A failure at any step ends the Single with
 * an error.
 */
package ru.mivitra.cmp.plib.core.features.chats

import io.reactivex.Observable
import io.reactivex.Single

import java.math.BigInteger

import ru.mivitra.cmp.plib.api.errors.TorronorException
import ru.mivitra.cmp.plib.core.abstractions.PlibFunction
import ru.mivitra.cmp.plib.core.model.PlibEvent
import ru.mivitra.cmp.plib.helpers.adapterTimeout
import ru.mivitra.cmp.plibwrapper.Chat_SetName_Rsp
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Chats_Reslt
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Ind

internal class ChatSetNameAction(
  private val chatId: Long,
  private val text: String,
  requestId: Long
) : ChatServiceActionHandler(TorronorAPI_Ind.Chat_SetName_Rsp, requestId) {

  override val tag get() = super.tag

  fun single(
    events: Observable<PlibEvent>
  ): Single<Long> {
    return sendRequest(getRequestModel())
      .listen(events)
      .adapterTimeout {
        requestId
      }
      .assertErrors()
      .validateResponse()
      .processResponse()
      .logLifecycle()
  }

  private fun sendRequest(model: PlibFunction): Single<Long> {
    return plibAdapter.submitRequest(model, requestId)
  }

  private fun getRequestModel(): PlibFunction =
    Chats.Action.SetName(
      chatId = chatId,
      chatName = text
    )

  private fun Single<Long>.listen(
    events: Observable<PlibEvent>
  ): Single<Chat_SetName_Rsp> {
    // Subscription to events begins only once submitRequest emits; its value is not used. If the
    // stream completes before an event passes byTypeAndId, firstOrError errors.
    return flatMap {
      events
        .filter {
          byTypeAndId(it)
        }
        .firstOrError()
        .map { Chat_SetName_Rsp(it.rawObject) }
    }
  }

  private fun Single<Chat_SetName_Rsp>.assertErrors(): Single<Chat_SetName_Rsp> {
    return map {
      assertErrors(it.rsp)
      it
    }
  }

  private fun Single<Chat_SetName_Rsp>.validateResponse():
    Single<Chat_SetName_Rsp> {
    return map {
      // The chat_id is checked before the status. A response for another chat fails with the
      // mismatch message whatever its rsp says.
      if (it.chat_id == BigInteger.valueOf(chatId)) {
        if(!it.isOk()) {
          throw TorronorException.IllegalStateOrData("$serviceName: response error ${it.rsp}").firstLog()
        }
        it
      } else {
        throw TorronorException.IllegalStateOrData("$serviceName: response metadata differs from requested chat_id: ${it.chat_id} != ${BigInteger.valueOf(chatId)}").firstLog()
      }
    }
  }

  private fun Chat_SetName_Rsp.isOk(): Boolean {
    return rspToInd(rsp) == TorronorAPI_Chats_Reslt.ok
  }

  private fun Single<Chat_SetName_Rsp>.processResponse(): Single<Long> {
    // This step is reached only for a response that matched chatId and whose rsp mapped to ok.
    return map {
      it.hindex.toLong()
    }
  }

  override val logActionName get() = "Chat_SetName/ChatSetNameAction"
}
