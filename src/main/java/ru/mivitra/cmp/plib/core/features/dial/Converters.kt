/*
 * Maps backend wrapper objects to API types: an incoming Dial_Ind becomes Dial.IncomingCall, and a
 * CallVector of call history becomes a list of BackendCallHistoryItem, one per Call, in index
 * order.
 */
package ru.mivitra.cmp.plib.core.features.dial

import ru.mivitra.cmp.plib.api.dials.BackendCallHistoryItem
import ru.mivitra.cmp.plib.api.dials.Dial
import ru.mivitra.cmp.plibwrapper.Call
import ru.mivitra.cmp.plibwrapper.CallVector
import ru.mivitra.cmp.plibwrapper.Dial_Ind

/**
 * The same call_id, snum and dnum go into both Params and Confirm; Confirm also keeps requestId so
 * that confirmIncomingCall can answer that request.
 */
internal fun Dial_Ind.toDialIncoming(requestId: Long) = Dial.IncomingCall(
    Dial.Params(
        call_id,
        dnum,
        snum,
        voice_server
    ),
    Dial.Confirm(
        snum,
        dnum,
        call_id,
        requestId
    )
)

internal fun CallVector.toAdapterDto(): List<BackendCallHistoryItem> =
    when (val count = size().toInt()) {
        // An empty vector returns an empty list without reading any element.
        0 -> listOf()
        else -> {
            val ret = mutableListOf<BackendCallHistoryItem>()
            for (i in 0 until count) {
                ret.add(this[i].toAdapterDto())
            }
            ret
        }
    }


/**
 * hindex is widened to Long; the other fields pass through unchanged.
 */
internal fun Call.toAdapterDto() = BackendCallHistoryItem(
    hindex.toLong(),
    call_id,
    num,
    date_time,
    is_gsm,
    is_incoming,
    is_missed,
    is_video
)
