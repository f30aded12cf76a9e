/*
 * Sets a chat's description by submitting a request through plibAdapter and then waiting on the
 * shared event stream for the matching response. completable chains the steps in a fixed order:
 * submit, take the first matching event, apply adapterTimeout keyed by requestId, check errors,
 * check the chat_id and status, then drop the payload. Any exception thrown along the way fails
 * the returned Completable.
 */
package ru.mivitra.cmp.plib.core.features.chats

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import java.math.BigInteger

import ru.mivitra.cmp.plib.api.errors.TorronorException
import ru.mivitra.cmp.plib.core.abstractions.PlibFunction
import ru.mivitra.cmp.plib.core.model.PlibEvent
import ru.mivitra.cmp.plib.helpers.adapterTimeout
import ru.mivitra.cmp.plibwrapper.Chat_SetDescription_Rsp
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Chats_Reslt
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Ind

internal class ChatSetDescriptionAction(
  private val chatId: Long,
  private val text: String,
  requestId: Long
) : ChatServiceActionHandler(TorronorAPI_Ind.Chat_SetDescription_Rsp, requestId) {

  override val tag get() = super.tag

  fun completable(
    events: Observable<PlibEvent>
  ): Completable {
    // The response passes assertErrors before its chat_id and status are compared, and it is
    // discarded only after both checks pass.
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
    RoleBasedGroupChat.Action.SetDescription(
      chatId = chatId,
      text = text
    )

  private fun Single<Long>.listen(
    events: Observable<PlibEvent>
  ): Single<Chat_SetDescription_Rsp> {
    // The submit result is ignored. Events are subscribed only after submission emits, and
    // firstOrError fails the chain if the stream ends before any event passes byTypeAndId.
    return flatMap {
      events
        .filter {
          byTypeAndId(it)
        }
        .firstOrError()
        .map { Chat_SetDescription_Rsp(it.rawObject) }
    }
  }

  private fun Single<Chat_SetDescription_Rsp>.assertErrors(): Single<Chat_SetDescription_Rsp> {
    return map {
      assertErrors(it.rsp)
      it
    }
  }

  private fun Single<Chat_SetDescription_Rsp>.validateResponse():
    Single<Chat_SetDescription_Rsp> {
    return map {
      // Both sides are compared as BigInteger, so chatId 42 matches a response chat_id of 42. A
      // response for 43 throws the mismatch error even if its status is ok.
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

  private fun Chat_SetDescription_Rsp.isOk(): Boolean {
    return rspToInd(rsp) == TorronorAPI_Chats_Reslt.ok
  }

  private fun Single<Chat_SetDescription_Rsp>.processResponse(): Completable {
    // Success carries no value, so only completion or an error reaches the caller.
    return ignoreElement()
  }

  override val logActionName get() = "Chat_SetDescription/ChatSetDescriptionAction"
}
