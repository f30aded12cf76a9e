/*
 * Keeps the current call audio stream, setting each new stream up on the audio device manager
 * before storing it; mute toggling goes to that stream and returns false while none is set.
 */
package ru.mivitra.calllib.sip.callcontrol

import org.pjsip.pjsua2.AudDevManager

import ru.mivitra.calllib.sip.mediastreams.CallAudioStream

/**
 * Простейшая реализация контроллера аудиопотока звонка
 */
class DefaultAudioCallProcessor(
    private val audioDevManager: AudDevManager
) : AudioCallProcessor {

    private var callAudioStream: CallAudioStream? = null

    override fun setAudioStream(stream: CallAudioStream) {
        stream.setupStream(audioDevManager)
        callAudioStream = stream
    }

    override fun toggleMute(): Boolean = callAudioStream?.toggleMute() ?: false
}
