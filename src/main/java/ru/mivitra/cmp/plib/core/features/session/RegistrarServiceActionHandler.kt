/*
 * Base for session actions, reporting RegistrarService as the service name in their error
 * messages.
 */
package ru.mivitra.cmp.plib.core.features.session

import ru.mivitra.cmp.plib.core.abstractions.ActionHandler
import ru.mivitra.cmp.plib.helpers.RequestIdProvider
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Ind

/**
 * Default arguments are evaluated on each construction, so every handler built without an id gets
 * a fresh RequestIdProvider.next value.
 */
abstract class RegistrarServiceActionHandler(type: TorronorAPI_Ind = TorronorAPI_Ind.Max, requestId: Long = RequestIdProvider.next) : ActionHandler(type, requestId) {
    override val serviceName
            get() = "RegistrarService"

}
