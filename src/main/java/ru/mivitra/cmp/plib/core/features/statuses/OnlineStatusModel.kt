/*
 * Turns the two status requests into wrapper request objects: one with no arguments asks for all
 * subscribers, and the other sets num to the given msisdn for a single subscriber.
 */
package ru.mivitra.cmp.plib.core.features.statuses

import ru.mivitra.cmp.plib.core.abstractions.PlibFunction
import ru.mivitra.cmp.plibwrapper.Function
import ru.mivitra.cmp.plibwrapper.GetSubsriberStatus_Req
import ru.mivitra.cmp.plibwrapper.GetSubsribersStatus_Req

internal class OnlineStatusModel {

    interface Action {

        object GetOnlineStatuses : PlibFunction {
            override fun toPlibEntity(): Function = GetSubsribersStatus_Req()
        }

        data class GetOnlineStatus(val msisdn: String) : PlibFunction {
            override fun toPlibEntity(): Function = GetSubsriberStatus_Req().apply {
                num = msisdn
            }
        }
    }
}
