/*
 * Describes an incoming call as its parameters plus a confirmation; IncomingCall and Confirm are
 * Parcelable, and Confirm converts itself into a Dial_Cnf plib entity for the reply.
 */
package ru.mivitra.cmp.plib.api.dials

import android.os.Parcel
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import ru.mivitra.cmp.plib.core.abstractions.PlibFunction
import ru.mivitra.cmp.plibwrapper.Dial_Cnf
import ru.mivitra.cmp.plibwrapper.Function

sealed class Dial {

    @Parcelize
    data class IncomingCall(val params: Params, val confirm: Confirm) : Parcelable

    /**
     * Params is the only nested class that extends Dial.
     */
    @Parcelize
    data class Params(
        val callId: String,
        val dstNumber: String,
        val srcNumber: String,
        val voiceServer: String
    ) : Dial(), Parcelable

    @Parcelize
    data class Confirm(
        val dstNumber: String,
        val srcNumber: String,
        val callId: String,
        val requestId: Long
    ) : Parcelable, PlibFunction {
        /**
         * Copies the numbers and call id into a new Dial_Cnf; requestId is not passed on.
         */
        override fun toPlibEntity(): Function {
            return Dial_Cnf().apply {
                dnum = dstNumber
                snum = srcNumber
                call_id = callId
                rsp = 0
            }
        }
    }
}
