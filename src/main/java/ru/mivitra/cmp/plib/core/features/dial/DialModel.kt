/*
 * Describes the dial-related requests as PlibFunction values whose toPlibEntity builds the
 * matching wrapper request object. The data classes copy their fields onto the request, while
 * GetRouteDirection and GetCallBadge are objects that build requests with no parameters.
 * CancelDial reads the sender number from SessionModel only when toPlibEntity runs, so it uses the
 * session value at conversion time, not at construction.
 */
package ru.mivitra.cmp.plib.core.features.dial

import java.math.BigInteger
import ru.mivitra.cmp.plib.core.abstractions.PlibFunction
import ru.mivitra.cmp.plib.core.features.session.SessionModel
import ru.mivitra.cmp.plibwrapper.CallHistoryDel_Req
import ru.mivitra.cmp.plibwrapper.CallHistory_Req
import ru.mivitra.cmp.plibwrapper.CallsBadge_Req
import ru.mivitra.cmp.plibwrapper.Cancel_Req
import ru.mivitra.cmp.plibwrapper.Dial_Req
import ru.mivitra.cmp.plibwrapper.Function
import ru.mivitra.cmp.plibwrapper.GetRouteDirection_Req
import ru.mivitra.cmp.plibwrapper.SetRouteDirection_Req

class DialModel {

    interface Action {

        data class DialRequest(
            val rcptNumber: String,
            val thisNumber: String,
            val callId: String,
            val channel: Int
        ) : PlibFunction {
            /**
             * Used by DialRequestAction, which fills thisNumber from SessionModel.userMsisdn and
             * maps the reply to Dial.Params.
             */
            override fun toPlibEntity(): Function = Dial_Req().apply {
                call_id = callId
                dnum = rcptNumber
                snum = thisNumber
                // The qualifier picks the data class field instead of the request's own channel
                // inside apply, and toShort wraps values outside the Short range, so 40000 is sent
                // as -25536.
                channel = this@DialRequest.channel.toShort()
            }
        }

        data class SetRouteDirection(
            val route: Short
        ) : PlibFunction {

            override fun toPlibEntity(): Function = SetRouteDirection_Req().apply {
                direction = route
            }
        }

        object GetRouteDirection : PlibFunction {
            override fun toPlibEntity(): Function = GetRouteDirection_Req()
        }

        data class CancelDial(
            val rcptNumber: String,
            val callId: String
        ) : PlibFunction {
            override fun toPlibEntity(): Function = Cancel_Req().apply {
                call_id = callId
                dnum = rcptNumber
                // Unlike DialRequest, the sender number is not a constructor field here.
                snum = SessionModel.userMsisdn
            }
        }

        object GetCallBadge : PlibFunction {
            override fun toPlibEntity(): Function = CallsBadge_Req()
        }

        data class RequestCallHistory(
            val historyIndex: Long
        ) : PlibFunction {
            override fun toPlibEntity(): Function = CallHistory_Req().apply {
                call_id = "123"
                // The Long index is converted into a BigInteger for the request's hindex field.
                hindex = BigInteger.valueOf(historyIndex)
            }
        }

        data class CallHistoryDelete(val callId: String) : PlibFunction {
            override fun toPlibEntity(): Function = CallHistoryDel_Req().apply {
                call_id = callId
            }
        }
    }
}
