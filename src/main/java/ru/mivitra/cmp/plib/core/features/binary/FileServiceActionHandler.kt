/*
 * Base class for file service handlers. It names the service "FileService", takes its result-code
 * bound from TorronorAPI_Result and maps raw codes to that enum. By default it uses type Max and
 * the next id from RequestIdProvider.
 */
package ru.mivitra.cmp.plib.core.features.binary

import ru.mivitra.cmp.plib.core.abstractions.ActionHandler
import ru.mivitra.cmp.plib.helpers.RequestIdProvider
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Ind
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Result

abstract class FileServiceActionHandler(
    type: TorronorAPI_Ind = TorronorAPI_Ind.Max,
    requestId: Long = RequestIdProvider.next
) : ActionHandler(type, requestId) {
    
    override val serviceName = "FileService"
    /**
     * The upper bound for result codes is the ordinal of TorronorAPI_Result.Max.
     */
    override val plibRspMaxValue get() = TorronorAPI_Result.Max.ordinal
    fun rspToInd(rsp: Int) = TorronorAPI_Result.swigToEnum(rsp)
}
