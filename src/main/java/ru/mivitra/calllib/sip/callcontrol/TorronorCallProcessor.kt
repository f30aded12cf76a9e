/*
 * Wraps a PjCall and exposes its state along with dialing, answering and hangup. Status and invite
 * state are read from the call's info on each access and mapped to the library's enums. makeCall
 * stores the CallId and video flag on the call before dialing, because the call options read the
 * video flag back through isVideoCall. answer uses the same flag to build its options.
 */
package ru.mivitra.calllib.sip.callcontrol

import org.pjsip.pjsua2.CallOpParam
import org.pjsip.pjsua2.pjsip_status_code

import ru.mivitra.calllib.sip.PjCall
import ru.mivitra.calllib.sip.models.CallAnswerState
import ru.mivitra.calllib.sip.models.CallId
import ru.mivitra.calllib.sip.models.CallInviteState
import ru.mivitra.calllib.sip.models.CallStatus
import ru.mivitra.calllib.sip.models.SipCallUri
import ru.mivitra.calllib.utils.lastStatusCodeSafe

import timber.log.Timber

/**
 * Дефолтная реализация контроллера звонка
 * @param pjCall объект звонка из библиотеки PJSIP
 */
class TorronorCallProcessor(
    val pjCall: PjCall
) : CallProcessor {

    override val isIncoming: Boolean
        get() = pjCall.isIncoming

    override val isVideoCall: Boolean
        get() = pjCall.isVideoCall

    override val callId: CallId?
        get() = pjCall.callId

    override val isActive: Boolean
        get() = pjCall.isActive

    override val lastCallStatus: CallStatus
        get() = CallStatus.fromPjsip(pjCall.info.lastStatusCodeSafe)

    override val inviteState: CallInviteState
        get() = CallInviteState.fromPjsip(pjCall.info.state)


    override fun makeCall(
        number: String,
        callId: CallId,
        voice: String,
        isGsm: Boolean,
        isVideo: Boolean
    ) {
        pjCall.callId = callId
        pjCall.isVideoCall = isVideo
        // If SipCallUri.using returns null, IllegalArgumentException is thrown and no call is
        // placed, but callId and isVideoCall are already set on pjCall.
        val uri = SipCallUri.using(
            number = number,
            callId = callId,
            voice = voice,
            isGsm = isGsm
        ) ?: throw IllegalArgumentException(
            "Unable to make uri for call using arguments: " +
                    "$number, $callId, $voice, $isGsm"
        )
        Timber.tag(TAG_CALL).w("makeCall() uri: $uri")
        val value = uri.value
        // One audio stream always; one video stream for a video call, otherwise zero.
        val prm = CallOpParam().apply {
            opt.audioCount = 1
            opt.videoCount = if (isVideoCall) 1L else 0L
        }
        pjCall.makeCall(value, prm)
    }

    override fun answer(callAnswerState: CallAnswerState) {
        val prm = CallOpParam().apply {
            opt.audioCount = 1
            opt.videoCount = if (isVideoCall) 1L else 0L
        }
        // Maps each answer state to a SIP response: RINGING gives 180 Ringing, BUSY 486 Busy Here,
        // OK 200 OK and DECLINE 603 Decline; the when covers every enum value, so it needs no else
        // branch.
        prm.statusCode = when (callAnswerState) {
            CallAnswerState.RINGING -> pjsip_status_code.PJSIP_SC_RINGING
            CallAnswerState.BUSY -> pjsip_status_code.PJSIP_SC_BUSY_HERE
            CallAnswerState.OK -> pjsip_status_code.PJSIP_SC_OK
            CallAnswerState.DECLINE -> pjsip_status_code.PJSIP_SC_DECLINE
        }
        Timber.tag(TAG_CALL).d(
            "Answering with code ${prm.statusCode} (${callAnswerState.name})"
        )
        pjCall.answer(prm)
    }

    /**
     * Hangs up with a default CallOpParam; no status code is set here.
     */
    override fun hangup() = pjCall.hangup(CallOpParam())

    companion object {
        private const val TAG_CALL = "SIP_CALL.TorronorCall"
    }
}
