/*
 * Wraps one native event as a request id plus an optional raw object, reads the object's type
 * indicator once at construction, and lets callers test that type on its own or together with the
 * request id.
 */
package ru.mivitra.cmp.plib.core.model

import ru.mivitra.cmp.plibwrapper.Client
import ru.mivitra.cmp.plibwrapper.Object
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Ind

data class PlibEvent(
    val requestId: Long,
    val rawObject: Object? = null,
) {
    constructor(ind: Client.Indicator) : this(ind.id, ind.`object`.release())

    /**
     * With no object the id falls back to Max's value, so Max acts as the "no object" marker that
     * hasObject checks.
     */
    val rawObjectTypeId: Int = rawObject?.get_id() ?: TorronorAPI_Ind.Max.swigValue()
    val rawObjectTypeInd: TorronorAPI_Ind = TorronorAPI_Ind.swigToEnum(rawObjectTypeId)

    val hasObject: Boolean
        get() = rawObjectTypeInd != TorronorAPI_Ind.Max

    fun isOfType(typeInd: TorronorAPI_Ind): Boolean {
        return typeInd == rawObjectTypeInd
    }

    fun matches(typeInd: TorronorAPI_Ind): Boolean {
        return (typeInd == rawObjectTypeInd)
    }

    fun matches(typeInd: TorronorAPI_Ind, requestId: Long): Boolean {
        return (typeInd == rawObjectTypeInd && requestId == this.requestId)
    }
}
