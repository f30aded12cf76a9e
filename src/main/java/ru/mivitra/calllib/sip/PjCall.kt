/*
 * Wraps a pjsua2 call and turns the library's callbacks into calls on the given audio and video
 * processors and the CallEvents listener. Transaction events whose message carries a reason set
 * two one-way flags: answered on another client, and declined by another client. answer() also
 * writes the declined flag from its status code. Each onCallState bundles these flags with the
 * invite state, call id and direction into a State for callEvents. Media state changes turn each
 * media entry into a stream and send it to the matching processor, and most callbacks are
 * @Synchronized so they run one at a time per instance.
 */
package ru.mivitra.calllib.sip

import java.util.concurrent.atomic.AtomicBoolean

import org.pjsip.pjsua2.Call
import org.pjsip.pjsua2.CallOpParam
import org.pjsip.pjsua2.OnCallMediaEventParam
import org.pjsip.pjsua2.OnCallMediaStateParam
import org.pjsip.pjsua2.OnCallRedirectedParam
import org.pjsip.pjsua2.OnCallStateParam
import org.pjsip.pjsua2.OnCallTsxStateParam
import org.pjsip.pjsua2.OnCreateMediaTransportParam
import org.pjsip.pjsua2.pjmedia_event_type
import org.pjsip.pjsua2.pjsip_inv_state
import org.pjsip.pjsua2.pjsip_redirect_op
import org.pjsip.pjsua2.pjsip_status_code
import org.pjsip.pjsua2.pjsua2Constants

import ru.mivitra.calllib.sip.callcontrol.AudioCallProcessor
import ru.mivitra.calllib.sip.callcontrol.CallEvents
import ru.mivitra.calllib.sip.callcontrol.VideoCallProcessor
import ru.mivitra.calllib.sip.mediastreams.CallAudioStream
import ru.mivitra.calllib.sip.mediastreams.CallMediaStream
import ru.mivitra.calllib.sip.mediastreams.CallVideoStream
import ru.mivitra.calllib.sip.models.SipReason.AnsweredByAnotherClient
import ru.mivitra.calllib.sip.models.CallId
import ru.mivitra.calllib.sip.models.SipReason.DeclinedByAnotherClient
import ru.mivitra.calllib.sip.models.SipReason.NotSpecified
import ru.mivitra.calllib.sip.models.SipReason
import ru.mivitra.calllib.sip.utils.containsMsgWithReason
import ru.mivitra.calllib.sip.utils.msgWithReason
import ru.mivitra.calllib.utils.lastStatusCodeSafe

import timber.log.Timber

/**
 * sipCallIndex is an existing pjsua2 call index for a call that came in, or INVALID_ID for a call
 * this side creates.
 */
class PjCall(
    account: TorronorAccount,
    sipCallIndex: Int,
    val videoProcessor: VideoCallProcessor,
    val audioProcessor: AudioCallProcessor,
    val callEvents: CallEvents
) : Call(
    account,
    sipCallIndex
) {

    /**
     * Snapshot handed to CallEvents on every invite state change, so the listener sees the flags
     * as they were at that moment.
     */
    data class State(
        val state: pjsip_inv_state?,
        val callId: CallId?,
        val isAnsweredOnAnotherClient: Boolean,
        val isDeclinedByAnotherClient: Boolean,
        val isIncoming: Boolean,
    )

    /**
     * processReason only moves these from false to true, while answer() may overwrite the declined
     * flag either way.
     */
    private val isAnsweredOnAnotherClient = AtomicBoolean(false)
    private val isDeclinedByAnotherClient = AtomicBoolean(false)

    /**
     * Fixed at construction; for example, INVALID_ID gives false and any real index gives true.
     */
    val isIncoming: Boolean = sipCallIndex != pjsua2Constants.INVALID_ID

    var callId: CallId? = null
    var isVideoCall = false

    init {
        // An existing call index means the call came in; read its data right away
        if (sipCallIndex != pjsua2Constants.INVALID_ID) {
            callId = CallId.fromString(info.callIdString)
            // True as soon as the remote side offers at least one video stream, for example a
            // remVideoCount of 1.
            isVideoCall = this.info.remVideoCount > 0
        }
    }

    override fun answer(prm: CallOpParam?) {
        // A null prm or any code other than 603 Decline leaves the flag false, clearing any
        // earlier value.
        isDeclinedByAnotherClient.set(prm?.statusCode == pjsip_status_code.PJSIP_SC_DECLINE)
        super.answer(prm)
    }

    override fun onCallTsxState(prm: OnCallTsxStateParam?) {
        // Only events whose message carries a reason are parsed, and this happens before the base
        // class handles the event.
        prm?.e?.let { event ->
            if (event.containsMsgWithReason) {
                val parsedReason = SipReason.parseMsg(event.msgWithReason)
                Timber.tag(TAG_CALL).d("onCallTsxState: parsed reason: $parsedReason")
                processReason(parsedReason)
            }
        }
        super.onCallTsxState(prm)
    }

    @Synchronized
    override fun onCreateMediaTransport(prm: OnCreateMediaTransportParam?): Boolean {
        // Media indexes 0 and 1 are accepted; any other index, or a null prm, is logged and gets
        // false.
        return when (prm?.mediaIdx?.toInt()) {
            0, 1 -> true
            else -> {
                Timber.tag(TAG_CALL)
                    .e("onCreateMediaTransport: unknown mediaIdx = ${prm?.mediaIdx?.toInt()}")
                false
            }
        }
    }

    @Synchronized
    override fun onCallState(prm: OnCallStateParam?) {
        Timber.tag(TAG_CALL).d("onCallState ${info?.state} ${info?.callIdString}")
        // Parsed again on every callback into a local; the callId field itself is not updated
        // here.
        val callId = CallId.fromString(info.callIdString)

        Timber.tag(TAG_CALL).v(
            """onCallState:
            |prm?.e?.type = ${prm?.e?.type}
            |prm?.e?.body = ${prm?.e?.body}
            |info.lastStatusCode = ${info.lastStatusCode}
            |info.lastStatusCodeSafe = ${info.lastStatusCodeSafe}
            |info.lastReason = ${info.lastReason}
            |info.stateText = ${info.stateText}
            |info.state = ${info.state}
            |info.callIdString = ${info.callIdString}
            |""".trimMargin()
        )
        // The flags are read now, so a reason that arrives later shows only in the next state
        // change.
        val callState = State(
            state = info?.state,
            callId = callId,
            isAnsweredOnAnotherClient.get(),
            isDeclinedByAnotherClient.get(),
            isIncoming
        )
        callEvents.onCallState(callState)
    }

    @Synchronized
    override fun onCallMediaState(prm: OnCallMediaStateParam?) {
        Timber.tag(TAG_CALL).w("onCallMediaState")

        try {
            // getMedia(i) supplies the media object for the same index as the info entry.
            for (i in 0 until info.media.size().toInt()) {
                val stream = info.media[i]
                val audioMedia = getMedia(i)

                // CallMediaStream.using picks the stream subtype, and that subtype decides which
                // processor gets it.
                CallMediaStream.using(stream, audioMedia, pjCall = this).let { media ->
                    when (media) {
                        is CallVideoStream -> videoProcessor.setVideoStream(media)
                        is CallAudioStream -> audioProcessor.setAudioStream(media)
                        else -> Timber.tag(TAG_CALL).w("Unsupported media type ${media.type}")
                    }
                }
            }
        } catch (e: Exception) {
            // An exception aborts the loop, so the media entries after the failing one are skipped
            // for this callback.
            Timber.tag(TAG_CALL).e(e, "Error while processing onCallMediaState() callback")
        }
    }

    @Synchronized
    override fun onCallMediaEvent(prm: OnCallMediaEventParam?) {
        Timber.d("onCallMediaEvent ${prm?.ev?.type}")
        // Only format-change events are handled; the new width and height are logged and are not
        // passed to the processor.
        if (prm?.ev?.type == pjmedia_event_type.PJMEDIA_EVENT_FMT_CHANGED) {
            try {
                val heigth = prm.ev.data.fmtChanged.newHeight
                val width = prm.ev.data.fmtChanged.newWidth
                Timber.tag("SIP/RATIO").d("onCallMediaEvent $width : $heigth")
                videoProcessor.onChangeVideoFormat()
            } catch (e: Exception) {
                Timber.tag(TAG_CALL).e(e, "Exception while processing format change event")
            }
        }
        super.onCallMediaEvent(prm)
    }

    @Synchronized
    override fun onCallRedirected(prm: OnCallRedirectedParam?): pjsip_redirect_op {
        // Every redirect target is followed without asking the app.
        return pjsip_redirect_op.PJSIP_REDIRECT_ACCEPT
    }


    private fun processReason(sipReason: SipReason) {
        when (sipReason) {
            // compareAndSet makes repeated reasons a no-op once the flag is set.
            AnsweredByAnotherClient -> isAnsweredOnAnotherClient.compareAndSet(
                false,
                true
            )
            DeclinedByAnotherClient -> isDeclinedByAnotherClient.compareAndSet(
                false,
                true
            )
            // A message without a recognised reason changes no state.
            NotSpecified -> {}
        }
    }

    companion object {
        private const val TAG_CALL = "SIP_CALL.PjCall"
    }
}
