/*
 * Subclasses the PJSUA2 Account to turn two of its callbacks into calls on listeners given in the
 * constructor: one for delivery status of an instant message and one for an incoming call. Each
 * callback takes a CallId from the SIP message, either from the message's target URI or from the
 * raw INVITE text. It then hands that CallId, with a status code or the PJSIP call index, to its
 * listener. Both listeners default to no-ops.
 */
package ru.mivitra.calllib.sip

import org.pjsip.pjsua2.Account
import org.pjsip.pjsua2.OnIncomingCallParam
import org.pjsip.pjsua2.OnInstantMessageStatusParam
import org.pjsip.pjsua2.pjsip_status_code
import org.pjsip.pjsua2.pjsua2Constants

import ru.mivitra.calllib.sip.models.CallId

import timber.log.Timber

class TorronorAccount(
    private val incomingCallListener: ((CallId?, Int) -> Unit) = { _, _ -> },
    private val notifyResponseListener: (pjsip_status_code, CallId) -> Unit = { _, _ -> }
) : Account() {

    override fun onInstantMessageStatus(prm: OnInstantMessageStatusParam?) {
        super.onInstantMessageStatus(prm)
        Timber.tag("SIP_CALL.Account").d("onInstantMessageStatus(): ${prm?.code}")
        val id = CallId.fromUri(prm?.toUri)
        if (id != null) {
            // A missing parameter or code falls back to PJSIP_SC_NULL, so the listener always gets
            // a non-null status.
            val stCode = prm?.code ?: pjsip_status_code.PJSIP_SC_NULL
            Timber.tag("SIP_CALL.Account").d("onInstantMessageStatus(): callId=\"$id\"; code=$stCode")
            notifyResponseListener.invoke(stCode, id)
        } else {
            Timber.tag("SIP_CALL.Account")
                .w("onInstantMessageStatus(): No call id presented in the uri: ${prm?.toUri}")
        }
    }

    override fun onIncomingCall(prm: OnIncomingCallParam?) {
        val invite = prm?.rdata?.wholeMsg
        val callId = CallId.fromInvite(invite)
        // The PJSIP call index is passed on only when a CallId was found in the INVITE; otherwise
        // the listener receives (null, INVALID_ID).
        val sipCallIndex = if (callId != null) prm?.callId ?: pjsua2Constants.INVALID_ID
        else pjsua2Constants.INVALID_ID
        Timber.tag("SIP_CALL.Account")
            .d("onIncomingCall(): callId=\"$callId\"; sipCallIndex=$sipCallIndex")
        incomingCallListener.invoke(callId, sipCallIndex)
    }

}
