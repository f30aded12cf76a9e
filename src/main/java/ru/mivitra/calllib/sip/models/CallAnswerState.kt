package ru.mivitra.calllib.sip.models

/**
 * How an incoming call is answered (see TorronorCallProcessor.answer for the SIP codes).
 */
enum class CallAnswerState {
    RINGING, BUSY, OK, DECLINE
}
