package ru.mivitra.incall.presentation

import ru.mivitra.calllib.call.CallInfo

/**
 * What the call screen shows: the call and the stage it is at.
 */
sealed class CallScreenViewState(val callInfo: CallInfo, val callState: CallState) {

    enum class CallState { IDLE, CALLING, CONNECTING, RINGING, TALKING, DISCONNECTED }

    class Idle(callInfo: CallInfo) : CallScreenViewState(callInfo, CallState.IDLE)

    /** An incoming call answered from its notification, to be connected as soon as it can be. */
    class AnswerAsap(callInfo: CallInfo) : CallScreenViewState(callInfo, CallState.CONNECTING)

    /** [shouldResizeVideo]: the video feed's size is known, the video views are laid out again. */
    class Ongoing(
        callInfo: CallInfo,
        callState: CallState,
        val shouldResizeVideo: Boolean = false
    ) : CallScreenViewState(callInfo, callState)

    /** The user picks the audio output; the call stays at [callState]. */
    class ChooseSpeaker(callInfo: CallInfo, callState: CallState) : CallScreenViewState(callInfo, callState)

    class Error(callInfo: CallInfo, callState: CallState) : CallScreenViewState(callInfo, callState)
}
