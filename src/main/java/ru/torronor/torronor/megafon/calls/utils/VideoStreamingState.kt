/*
 * Names video transmit start and stop, microphone on and off, and video failure.
 */
package ru.torronor.torronor.megafon.calls.utils

enum class VideoStreamingState {
    PJSUA_CALL_VID_STRM_START_TRANSMIT,
    PJSUA_CALL_VID_STRM_STOP_TRANSMIT,
    MICROPHONE_ON,
    MICROPHONE_OFF,
    VIDEO_DOES_NOT_WORK
}
