/*
 * Converts native result enums. Message results map to HTTP-style status codes, and integers
 * become general or chat result enums through swigToEnum, with int giving the reverse for general
 * results.
 */
package ru.mivitra.cmp.plib.helpers

import ru.mivitra.cmp.plibwrapper.TorronorAPI_Chats_Reslt
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Msg_Result
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Result

val TorronorAPI_Msg_Result.toHttpCode
    get() = when (this) {
        TorronorAPI_Msg_Result.ok -> 200
        TorronorAPI_Msg_Result.unknown -> 0
        TorronorAPI_Msg_Result.bad_request -> 400
        TorronorAPI_Msg_Result.internal_server_error -> 500
        TorronorAPI_Msg_Result.service_timeout -> 504
        TorronorAPI_Msg_Result.service_unavailable -> 503
        TorronorAPI_Msg_Result.unauthorized -> 401
        TorronorAPI_Msg_Result.not_found -> 404
        TorronorAPI_Msg_Result.billing_error -> 402
        TorronorAPI_Msg_Result.not_acceptable -> 406
    }

val Int.asResultInd
    get() = TorronorAPI_Result.swigToEnum(this)

val TorronorAPI_Result.int
    get() = this.swigValue()

fun getPlibRspToEnumChatResult(rsp: Int): TorronorAPI_Chats_Reslt = TorronorAPI_Chats_Reslt.swigToEnum(rsp)
