/*
 * Treats an incoming call as valid only when every parameter field is non-blank.
 */
package ru.mivitra.cmp.plib.api.dials

fun Dial.IncomingCall.isValid() = this.run {
    params.callId.isNotBlank()
            && params.dstNumber.isNotBlank()
            && params.srcNumber.isNotBlank()
            && params.voiceServer.isNotBlank()
}
