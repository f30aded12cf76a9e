/*
 * Shared base for chat-service actions: it fixes the service name, bounds response codes by the
 * Max ordinal of TorronorAPI_Chats_Reslt and converts raw codes to that enum.
 */
package ru.mivitra.cmp.plib.core.features.chats

import ru.mivitra.cmp.plib.core.abstractions.ActionHandler
import ru.mivitra.cmp.plib.helpers.RequestIdProvider
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Chats_Reslt
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Ind

abstract class ChatServiceActionHandler(
    type: TorronorAPI_Ind = TorronorAPI_Ind.Max,
    requestId: Long = RequestIdProvider.next
) : ActionHandler(type, requestId) {

    override val serviceName: String
        get() = "ChatService"

    override val plibRspMaxValue: Int
        get() = TorronorAPI_Chats_Reslt.Max.ordinal

    fun rspToInd(rsp: Int) : TorronorAPI_Chats_Reslt =
        TorronorAPI_Chats_Reslt.swigToEnum(rsp)

}
