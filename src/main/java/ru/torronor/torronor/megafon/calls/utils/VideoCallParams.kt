/*
 * Holds mutable on/off flags for one video call's local camera, microphone and connection, and for
 * the remote media.
 */
package ru.torronor.torronor.megafon.calls.utils

data class VideoCallParams(
    var isCameraShow: Boolean = true,
    var isMicrophoneWork: Boolean = true,
    var isFrontCamera: Boolean = true,
    var isCallConnection: Boolean = false,
    var isIncomeVideoWork: Boolean = true,
    var isIncomeMicrophoneWork: Boolean = true
)
