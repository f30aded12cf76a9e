/*
 * Shared thread-name constants for pjsua2 actions, the ringtone and video quality changes.
 */
package ru.torronor.torronor.megafon.calls

object CustomPjsua2ThreadName {
    const val ACTION_THREAD_NAME = "PJSUA2_ACTION_THREAD"
    const val RINGTON_THREAD = "ring_thread"
    const val CHANGE_QUALITY_VIDEO_CALL_THREAD_NAME = "PJSUA2_CHANGE_QUALITY_VIDEO_CALL_THREAD"
}
