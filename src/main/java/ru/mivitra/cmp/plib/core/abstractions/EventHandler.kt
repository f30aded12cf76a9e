package ru.mivitra.cmp.plib.core.abstractions

import ru.mivitra.cmp.plibwrapper.TorronorAPI_Ind

/**
 * Base of handlers of unsolicited plib indications (no request id).
 */
abstract class EventHandler(type: TorronorAPI_Ind = TorronorAPI_Ind.Max) : BaseHandler(type)
