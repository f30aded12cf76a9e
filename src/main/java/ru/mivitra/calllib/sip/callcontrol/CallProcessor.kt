/*
 * The contract for one call: place it, answer it or hang it up. It also exposes the call's
 * direction, its media kind, its id, its last status and its invite state.
 */
package ru.mivitra.calllib.sip.callcontrol

import ru.mivitra.calllib.sip.models.CallAnswerState
import ru.mivitra.calllib.sip.models.CallId
import ru.mivitra.calllib.sip.models.CallInviteState
import ru.mivitra.calllib.sip.models.CallStatus

/**
 * Контроллер звонка: исходящий вызов, ответ и завершение
 */
interface CallProcessor {
    val isIncoming: Boolean
    val isVideoCall: Boolean
    val callId: CallId?
    val isActive: Boolean
    val lastCallStatus: CallStatus
    val inviteState: CallInviteState

    /**
     * The caller supplies the CallId.
     */
    fun makeCall(number: String, callId: CallId, voice: String, isGsm: Boolean, isVideo: Boolean)

    /**
     * The answer state selects the reply sent to an incoming call.
     */
    fun answer(callAnswerState: CallAnswerState)

    fun hangup()
}
