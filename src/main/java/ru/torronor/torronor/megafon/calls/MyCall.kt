/*
 * Wraps one pjsua2 call and turns its callbacks into app actions. Call-state changes start or stop
 * a generated ringback tone and fire the App.application and CallProcessObject hooks. Media-state
 * changes connect audio between the call and the sound devices, and manage the local video preview
 * and the incoming video window. Video results reach the UI only through the CallVideoCallback
 * given to setVideoCallback, so any notification raised before it is set is dropped. The tone
 * fields are shared by startRingbackTone and stopRingbackTone, which are synchronized on the
 * instance, while vidPrev and isVidPrevStarted are shared by onCallMediaState and the preview
 * helpers.
 */
package ru.torronor.torronor.megafon.calls

import android.util.Log

import org.pjsip.pjsua2.Account
import org.pjsip.pjsua2.AudioMedia
import org.pjsip.pjsua2.Call
import org.pjsip.pjsua2.CallInfo
import org.pjsip.pjsua2.CallOpParam
import org.pjsip.pjsua2.OnCallMediaEventParam
import org.pjsip.pjsua2.OnCallMediaStateParam
import org.pjsip.pjsua2.OnCallRxReinviteParam
import org.pjsip.pjsua2.OnCallStateParam
import org.pjsip.pjsua2.OnInstantMessageParam
import org.pjsip.pjsua2.ToneDesc
import org.pjsip.pjsua2.ToneDescVector
import org.pjsip.pjsua2.ToneGenerator
import org.pjsip.pjsua2.VideoPreview
import org.pjsip.pjsua2.VideoPreviewOpParam
import org.pjsip.pjsua2.VideoWindow
import org.pjsip.pjsua2.pjmedia_event_type
import org.pjsip.pjsua2.pjmedia_type
import org.pjsip.pjsua2.pjsip_inv_state
import org.pjsip.pjsua2.pjsip_status_code
import org.pjsip.pjsua2.pjsua_call_media_status

import ru.torronor.torronor.megafon.app.application.App
import ru.torronor.torronor.megafon.calls.utils.CallVideoCallback
import ru.torronor.torronor.megafon.calls.utils.model.FmtChangedEvent

class MyCall : Call {

    companion object {
        private const val TAG = "MyCall"
    }

    /**
     * Native tone objects that startRingbackTone creates and stopRingbackTone deletes; they are
     * null whenever no ringback is set up.
     */
    private var toneGenerator: ToneGenerator? = null
    private var toneDesc: ToneDesc? = null
    private var toneDescVector: ToneDescVector? = null
    /**
     * Local camera preview, non-null from a successful startVideoPreview until stopVideoPreview
     * succeeds.
     */
    var vidPrev: VideoPreview? = null
    /**
     * Remote video window, replaced each time an active video media reports an incoming window id.
     */
    var vidWin: VideoWindow? = null
    /**
     * Index in info.media of the last active video media whose preview did not fail; it is -1
     * until then.
     */
    var medIdx = -1
    /**
     * Capture device id that startVideoPreview uses when no id is passed.
     */
    var capDev = -1
    var callback: CallVideoCallback? = null
    /**
     * Records whether onCallMediaState started a preview, so the next media update stops it before
     * starting it again.
     */
    var isVidPrevStarted = false
    /**
     * Last video size from a format-changed event, kept so that a repeat of the same size raises
     * no notification.
     */
    var fmtChangedEvent: FmtChangedEvent? = null

    constructor(acc: Account, call_id: Int) : super(acc, call_id)

    /**
     * Builds one two-frequency on/off tone and loops it to the playback device. The thread is
     * registered first because pjsua2 rejects calls from unregistered threads. Errors while
     * creating or playing are swallowed, and the objects stay set so that stopRingbackTone still
     * deletes them.
     */
    @Synchronized
    fun startRingbackTone() {
        if (!App.pjEndpoint.libIsThreadRegistered()) App.pjEndpoint.libRegisterThread("ring_thread")
        toneDesc = ToneDesc()
        toneGenerator = ToneGenerator()
        toneDescVector = ToneDescVector()
        // Frequencies and on/off durations in milliseconds come from RINGBACK_TONES and are
        // narrowed to Short for the native struct.
        toneDesc?.freq1 = RINGBACK_TONES.kSPRingbackFrequency1.toShort()
        toneDesc?.freq2 = RINGBACK_TONES.kSPRingbackFrequency2.toShort()
        toneDesc?.on_msec = RINGBACK_TONES.kSPRingbackOnDuration.toShort()
        toneDesc?.off_msec = RINGBACK_TONES.kSPRingbackOffDuration.toShort()
        toneDescVector?.add(toneDesc)
        try {
            toneGenerator?.createToneGenerator()
            // The true argument makes the tone sequence loop until stop is called.
            toneGenerator?.play(toneDescVector, true)
            toneGenerator?.startTransmit(App.pjEndpoint.audDevManager().playbackDevMedia)
        } catch (e: Exception) {
        }
    }

    /**
     * The finally block nulls the tone fields even when stop or delete fails, so a second call, or
     * a call with no tone started, does nothing.
     */
    @Synchronized
    fun stopRingbackTone() {
        try {
            if (!App.pjEndpoint.libIsThreadRegistered()) App.pjEndpoint.libRegisterThread("ring_thread")
            toneGenerator?.stop()
            toneGenerator?.delete()
            toneDesc?.delete()
            toneDescVector?.delete()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            toneGenerator = null
            toneDesc = null
            toneDescVector = null
        }
    }

    /**
     * Reading info can throw once the underlying call is gone, and the callback is then skipped.
     */
    override fun onCallState(prm: OnCallStateParam?) {
        val ci: CallInfo = try {
            info
        } catch (e: Exception) {
            println(e)
            return
        }
        Log.e("TAG", "onCallState: ")
        // Each status check is separate, so its hook fires on every state callback whose last
        // status code matches, not only once.
        if (ci.lastStatusCode.swigValue() == 402){
            CallProcessObject.onEmptyBalance?.invoke()
        }
        if (ci.lastStatusCode.swigValue() == 404){
            CallProcessObject.onUserNotExists?.invoke()
        }

        Log.e("MyCall", "onCallState: ${ci.lastStatusCode}")
        if (ci.lastStatusCode.swigValue() == 415){
            CallProcessObject.onUserNotSupportVideoCall?.invoke()
        }
        App.pjEndpoint.utilLogWrite(3, TAG, "Call state changed to: " + ci.stateText)
        // Ringback plays from the outgoing CALLING state until the call is confirmed or
        // disconnected.
        when (ci.state) {
            pjsip_inv_state.PJSIP_INV_STATE_CALLING -> {
                startRingbackTone()
            }
            pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED -> {
                stopRingbackTone()
                App.application.onCallStateConfirmed?.invoke()
            }
            pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED -> {
                stopRingbackTone()
                // The dump includes media statistics and is logged before the end of the call is
                // reported.
                App.pjEndpoint.utilLogWrite(3, TAG, dump(true, ""))
                // Passes the last status code, seconds connected and total seconds, for example
                // 200, 30, 35 for a call answered after five seconds and held for thirty.
                App.application.onCallStateDisconnected?.invoke(
                    ci.lastStatusCode.swigValue(),
                    ci.connectDuration.sec,
                    ci.totalDuration.sec
                )
            }
            pjsip_inv_state.PJSIP_INV_STATE_CONNECTING -> {
                App.application.onCallStateConnecting?.invoke()
            }
            else -> {

            }
        }
    }

    /**
     * Runs on each media renegotiation, so the same media index can be processed several times
     * during one call.
     */
    override fun onCallMediaState(prm: OnCallMediaStateParam?) {
        val ci: CallInfo = try {
            info
        } catch (e: Exception) {
            println(e)
            return
        }
        Log.e("MyCall", "onCallMediaState: call info = ${ci.remVideoCount}")
        var i = 0
        val mil = ci.media
        val mis = mil.size.toInt()
        while (i < mis) {
            val mi = mil[i]
            // Audio is connected both ways while it is active or on remote hold: the microphone
            // into the call, and the call into the speaker.
            if (mi.type == pjmedia_type.PJMEDIA_TYPE_AUDIO && (mi.status == pjsua_call_media_status.PJSUA_CALL_MEDIA_ACTIVE || mi.status == pjsua_call_media_status.PJSUA_CALL_MEDIA_REMOTE_HOLD)) {
                val m = AudioMedia.typecastFromMedia(getMedia(i))
                try {
                    App.pjEndpoint.audDevManager()?.captureDevMedia?.startTransmit(m)
                    m.startTransmit(App.pjEndpoint.audDevManager()?.playbackDevMedia)
                } catch (e: Exception) {
                }
            } else if (mi.type == pjmedia_type.PJMEDIA_TYPE_VIDEO && mi.status == pjsua_call_media_status.PJSUA_CALL_MEDIA_ACTIVE) {
                Log.e("MyCall", "Preview: value isVidPrevStarted = $isVidPrevStarted")
                // A running preview is stopped first, so after this block isVidPrevStarted is
                // false and the start branch below can run again for this media.
                if (isVidPrevStarted) {
                    try {
                        Log.e("MyCall", "Preview: isVidPrevStarted")
                        isVidPrevStarted = false
                        stopVideoPreview()
                    } catch (e: Exception) {
                    }
                }
                if (mi.videoIncomingWindowId != -1) { // has incoming video
                    vidWin = VideoWindow(mi.videoIncomingWindowId)
                    // A new window object goes to the callback on every pass, so the UI receives
                    // repeated notifications.
                    callback?.notifyVideoWindow(vidWin!!)
                }
                // The preview is started and handed to the callback only when the low bit of the
                // media direction is set.
                if ((mi.dir and 1) != 0 && !isVidPrevStarted) {
                    try {
                        Log.e("MyCall", "Preview: !isVidPrevStarted")
                        startVideoPreview()
                        isVidPrevStarted = true
                        callback?.notifyVideoPreview(vidPrev!!)
                    } catch (e: Exception) {
                        Log.e("MyCall", "!isVidPrevStarted error: ${e.message}")
                        // The index is advanced here because continue skips the increment at the
                        // bottom, and it also leaves medIdx unchanged for this media.
                        i++
                        continue
                    }
                }
                medIdx = i
            }
            i++
        }
        // Sent once after the loop, using a fresh read of the remote video count.
        callback?.notifyIncomeVideoState(this, isRemoteVideoWork())
    }

    /**
     * True while the remote side sends at least one video stream; it reads info on each call.
     */
    fun isRemoteVideoWork(): Boolean = info.remVideoCount > 0

    override fun onCallMediaEvent(prm: OnCallMediaEventParam?) {
        super.onCallMediaEvent(prm)
        // Only format-changed events are handled. The cache is filled from the first event before
        // the comparison, and the callback fires only when the width or height differs from the
        // cached size.
        if (prm != null && prm.ev != null && prm.ev.type == pjmedia_event_type.PJMEDIA_EVENT_FMT_CHANGED) {
            val fmtChanged = prm.ev.data.fmtChanged
            if (fmtChangedEvent == null) {
                fmtChangedEvent = FmtChangedEvent.toFmtChangedEvent(fmtChanged)
            }
            if (fmtChangedEvent?.isFmtValueEqualsToNewValue(fmtChanged.newWidth, fmtChanged.newHeight) == false) {
                fmtChangedEvent =
                    FmtChangedEvent.toFmtChangedEvent(fmtChanged)
                callback?.notifyOnVideoSizeChanged(
                    fmtChangedEvent!!
                )
            }
        }
    }

    override fun onCallRxReinvite(prm: OnCallRxReinviteParam?) {
        super.onCallRxReinvite(prm)
        // Every incoming re-INVITE is answered with 200 OK, using default call options.
        val callOpParam = CallOpParam(true)
        callOpParam.statusCode = pjsip_status_code.PJSIP_SC_OK
        answer(callOpParam)
    }

    override fun onInstantMessage(prm: OnInstantMessageParam?) {
        super.onInstantMessage(prm)
        // Forwards the message body to the app hook, or null when prm is null.
        App.application.onCallStateMessage?.invoke(prm?.msgBody)
    }

    /**
     * Errors are swallowed, and vidPrev is cleared only when both stop and delete succeed.
     */
    fun stopVideoPreview() {
        try {
            vidPrev?.stop()
            vidPrev?.delete()
            vidPrev = null
        } catch (e: Exception) {
        }
    }

    /**
     * Failures are swallowed, so the result is visible only through vidPrev, which may keep its
     * old value if construction fails.
     */
    fun startVideoPreview(devId: Int = capDev) {
        try {
            vidPrev = VideoPreview(devId)
            vidPrev?.start(VideoPreviewOpParam())
        } catch (e: Exception) {
        }
    }

    fun setVideoCallback(callback: CallVideoCallback) {
        this.callback = callback
    }
}
