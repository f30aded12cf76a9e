package ru.mivitra.feature.chat.domain.chat

/**
 * How a call from the chat's toolbar is placed: a cellular call, a call over the internet or a
 * video call over the internet.
 */
enum class CallType {
    AUDIO_GSM,
    AUDIO_IP,
    VIDEO_IP
}
