/*
 * Turns a raw plib event into a typed wrapper object around the same raw object. The event's type
 * indicator chooses which of five status-related wrapper classes to construct. Any other indicator
 * gives null, so a caller can skip events it does not handle.
 */
package ru.mivitra.cmp.plib.core

import ru.mivitra.cmp.plib.core.model.PlibEvent
import ru.mivitra.cmp.plibwrapper.ContactStatus_Ind
import ru.mivitra.cmp.plibwrapper.ContactUserStatus_Ind
import ru.mivitra.cmp.plibwrapper.GetStatus_Rsp
import ru.mivitra.cmp.plibwrapper.GetSubsriberStatus_Rsp
import ru.mivitra.cmp.plibwrapper.GetSubsribersStatus_Rsp
import ru.mivitra.cmp.plibwrapper.Object
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Ind

/**
 * Holds no state, so map needs no setup and no particular call order.
 */
internal object EventMapper {
    /** Оборачивает сырое событие plib в объект обёртки по его типу; для прочих типов возвращает null */
    internal fun map(event: PlibEvent): Object? = when (event.rawObjectTypeInd) {
        TorronorAPI_Ind.ContactUserStatus_Ind -> ContactUserStatus_Ind(event.rawObject)
        TorronorAPI_Ind.ContactStatus_Ind -> ContactStatus_Ind(event.rawObject)
        TorronorAPI_Ind.GetStatus_Rsp -> GetStatus_Rsp(event.rawObject)
        TorronorAPI_Ind.GetSubsribersStatus_Rsp -> GetSubsribersStatus_Rsp(event.rawObject)
        TorronorAPI_Ind.GetSubsriberStatus_Rsp -> GetSubsriberStatus_Rsp(event.rawObject)
        else -> null
    }
}
