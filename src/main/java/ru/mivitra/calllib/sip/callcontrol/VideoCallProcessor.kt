/*
 * The contract for a call's video: set the stream, switch cameras, render the feed or preview onto
 * a given Surface, and stop or restart the stream.
 */
package ru.mivitra.calllib.sip.callcontrol

import android.view.Surface
import ru.mivitra.calllib.sip.mediastreams.CallVideoStream

/**
 * Контроллер видеопотока звонка
 */
interface VideoCallProcessor {
    val isFrontCamera: Boolean

    fun setVideoStream(stream: CallVideoStream)
    fun toggleCamera()
    fun startFeed(surface: Surface)
    fun startPreview(surface: Surface)
    fun stopFeed()
    fun stopPreview()
    fun onChangeVideoFormat()
    fun stopVideoStream()
    fun startVideoStream()
}
