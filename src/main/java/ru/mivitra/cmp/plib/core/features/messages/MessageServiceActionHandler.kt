/*
 * Base for MessageService handlers, which maps raw integer responses onto TorronorAPI_Msg_Result
 * and bounds them through that enum.
 */
package ru.mivitra.cmp.plib.core.features.messages

import ru.mivitra.cmp.plib.core.abstractions.ActionHandler
import ru.mivitra.cmp.plib.helpers.RequestIdProvider
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Ind
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Msg_Result

/**
 * Default arguments are evaluated on each construction, so each handler built without an id draws
 * a new RequestIdProvider.next.
 */
abstract class MessageServiceActionHandler(
    type: TorronorAPI_Ind = TorronorAPI_Ind.Max,
    requestId: Long = RequestIdProvider.next
) : ActionHandler(type, requestId) {

    /**
     * Gives an exclusive bound one past the ordinal of not_acceptable, so an ordinal of 5 gives 6.
     */
    override val plibRspMaxValue: Int get() = TorronorAPI_Msg_Result.not_acceptable.ordinal + 1

    fun rspToInd(rsp: Int): TorronorAPI_Msg_Result =
        TorronorAPI_Msg_Result.swigToEnum(rsp)

    override val serviceName: String get() = "MessageService"
}
