/*
 * Base for SIP service handlers, passing ActionHandler a default reply type and, when none is
 * given, a fresh id from RequestIdProvider.next. It also supplies the service name that starts
 * subclasses' error messages.
 */
package ru.mivitra.cmp.plib.core.features.dial

import ru.mivitra.cmp.plib.core.abstractions.ActionHandler
import ru.mivitra.cmp.plib.helpers.RequestIdProvider
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Ind
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Result

abstract class SipServiceActionHandler(
    type: TorronorAPI_Ind = TorronorAPI_Ind.Max,
    requestId: Long = RequestIdProvider.next
) : ActionHandler(type, requestId) {

    fun rspToInd(rsp: Int): TorronorAPI_Result = TorronorAPI_Result.swigToEnum(rsp)

    override val serviceName: String
        get() = "SipService"
}
