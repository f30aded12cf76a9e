package ru.mivitra.calllib.sip.callcontrol

import ru.mivitra.calllib.sip.mediastreams.CallAudioStream

/**
 * Контроллер аудиопотока звонка
 */
interface AudioCallProcessor {
    fun setAudioStream(stream: CallAudioStream)

    /**
     * @return true если микрофон выключен
     */
    fun toggleMute(): Boolean
}
