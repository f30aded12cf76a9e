/*
 * Base class for contact-service handlers that fixes the log tag and service name. It renders
 * numeric response codes for logs as the matching enum name plus the raw code. By default the type
 * is Max and the request id comes from RequestIdProvider.next, which is read again on each
 * construction.
 */
package ru.mivitra.cmp.plib.core.features.contacts

import ru.mivitra.cmp.plib.core.abstractions.ActionHandler
import ru.mivitra.cmp.plib.helpers.RequestIdProvider
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Ind
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Result

abstract class ContactServiceActionHandler(
    type: TorronorAPI_Ind = TorronorAPI_Ind.Max,
    requestId: Long = RequestIdProvider.next,
) : ActionHandler(type, requestId) {

    // Codes outside the enum's range map to "unknown"
    fun rspToInd(rsp: Int): TorronorAPI_Result =
        if (rsp < 0 || rsp > TorronorAPI_Result.Max.ordinal) {
            TorronorAPI_Result.unknown
        } else {
            // The bound is inclusive, so rsp equal to Max.ordinal reaches swigToEnum.
            TorronorAPI_Result.swigToEnum(rsp)
        }

    val Int.toInd : TorronorAPI_Result get() = rspToInd(this)

    /**
     * An out-of-range code such as 999 logs as "unknown/999".
     */
    override fun rspToLog(rsp: Int): String = "${rsp.toInd}/$rsp"

    override val tag get() = "PLIB/RX/CS"

    override val serviceName: String get() = "ContactService"
}
