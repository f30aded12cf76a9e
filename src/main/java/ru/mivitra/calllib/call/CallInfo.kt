package ru.mivitra.calllib.call

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * State of the current SIP call as SipCallService publishes it: who is called, when the call
 * started and was confirmed, and the audio and video switches.
 */
@Parcelize
data class CallInfo(
    val preCallId: String?,
    val callId: String?,
    val callee: String?,
    val calleeInfo: CalleeInfo?,
    val startTimestamp: Long,
    val confirmedTimestamp: Long,
    val isIncoming: Boolean,
    val isVideo: Boolean,
    val videoSize: VideoSize?,
    val isGsm: Boolean,
    val isMuted: Boolean,
    val isSpeaker: Boolean,
    val isBluetooth: Boolean,
    val bluetoothAvailable: Boolean,
    val connectAsap: Boolean,
    val finished: Boolean,
    val isAnsweredOnAnotherClient: Boolean = false,
    val isDeclinedByAnotherClient: Boolean = false
) : Parcelable {

    /** The callee's name and avatar as the contacts know them, or the number alone. */
    @Parcelize
    data class CalleeInfo(val name: String?, val avatar: String? = null) : Parcelable

    /** Size of the incoming video in pixels. */
    @Parcelize
    data class VideoSize(val width: Int, val height: Int) : Parcelable

    companion object {
        val EMPTY = CallInfo(
            null, null, null, null, 0L, 0L, false, false, null, false, false, false, false, false,
            false, false
        )
    }
}
