/*
 * Holds a ready-built SIP target address whose string form is the address itself.
 */
package ru.mivitra.calllib.sip.models

class SipCallUri( val value: String) {

    override fun toString(): String {
        return value
    }

    companion object {
        /**
         * With number "100", voice "host", call id "abc" and isGsm true, this yields
         * "<sips:100@host;call_id=abc;user=phone>", the form CallId.fromUri parses back; a blank
         * number or voice gives null.
         */
        fun using(number: String, callId: CallId?, voice: String, isGsm: Boolean): SipCallUri? = if (number.isNotBlank() && voice.isNotBlank()) {
            SipCallUri(
                value = "<sips:$number@$voice"
                        + (if (callId == null) "" else ";call_id=$callId")
                        + (if (isGsm) ";user=phone" else "")
                        + ">"
            )
        } else null
    }
}
