/*
 * Checks native response indicators. Each check returns its receiver unchanged when the required
 * fields are non-null; otherwise it throws TorronorException.IllegalStateOrData after passing it
 * through firstLog.
 */
package ru.mivitra.cmp.plib.helpers

import ru.mivitra.cmp.plib.api.errors.TorronorException
import ru.mivitra.cmp.plib.helpers.logging.firstLog
import ru.mivitra.cmp.plib.helpers.logging.toLog
import ru.mivitra.cmp.plibwrapper.Dial_Ind
import ru.mivitra.cmp.plibwrapper.Msg_Ind
import ru.mivitra.cmp.plibwrapper.Rep_Ind

internal fun Rep_Ind.assert() = this.apply {
    if (dnum == null || snum == null) throw TorronorException
        .IllegalStateOrData("dnum or snum missed in the response.")
        .firstLog()
}

internal fun Msg_Ind.assert() = this.apply {
    if (dnum == null || snum == null) throw TorronorException
        .IllegalStateOrData("dnum or snum missed in the response.")
        .firstLog()
}

/**
 * Dial_Ind also requires call_id and voice_server, and its message includes the indicator's
 * toLog() dump.
 */
internal fun Dial_Ind.assert() = this.also {
    if (call_id == null || dnum == null || snum == null || voice_server == null) throw TorronorException
        .IllegalStateOrData("Illegal data in the response from the backend: ${toLog()}")
        .firstLog()
}
