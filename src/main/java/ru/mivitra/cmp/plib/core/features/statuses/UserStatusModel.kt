/*
 * Groups the status-related requests as PlibFunction actions, and each action turns itself into a
 * request entity through toPlibEntity.
 */
package ru.mivitra.cmp.plib.core.features.statuses

import ru.mivitra.cmp.plib.api.status.UserStatusValue
import ru.mivitra.cmp.plib.core.abstractions.PlibFunction
import ru.mivitra.cmp.plibwrapper.Function
import ru.mivitra.cmp.plibwrapper.GetStatus_Req
import ru.mivitra.cmp.plibwrapper.GetSubsribersStatus_Req
import ru.mivitra.cmp.plibwrapper.SetUserStatus_Req

class UserStatusModel {
    interface Action {

        data class SetUserStatus(
            val newStatus: UserStatusValue
        ) : PlibFunction {
            /**
             * Passes the plibValue of the chosen UserStatusValue as the request's status field.
             */
            override fun toPlibEntity(): Function =
                SetUserStatus_Req().apply {
                    this.status = newStatus.plibValue
                }
        }

        object GetStatus : PlibFunction {
            override fun toPlibEntity(): Function =
                GetStatus_Req()
        }

        /**
         * Like GetStatus, it takes no parameters, so one shared object is enough.
         */
        object GetOnlineStatuses : PlibFunction {
            override fun toPlibEntity(): Function =
                GetSubsribersStatus_Req()
        }
    }
}
