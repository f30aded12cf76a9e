/*
 * Mutable per-call flags for the local camera, microphone and connection state and for the remote
 * side's video and audio.
 */
package ru.torronor.torronor.megafon.calls.utils.model

data class VideoCallParams(
    var isCameraShow: Boolean = true,
    var isMicrophoneWork: Boolean = true,
    var isFrontCamera: Boolean = true,
    var isCallConnected: Boolean = false,
    var isVideoCallConnected: Boolean = false,
    var isIncomeVideoWork: Boolean = true,
    var isIncomeMicrophoneWork: Boolean = true
)
