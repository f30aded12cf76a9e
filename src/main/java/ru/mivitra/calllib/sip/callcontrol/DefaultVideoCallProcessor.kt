/*
 * Keeps the current call video stream and forwards camera switching, feed, preview and stream
 * start/stop requests to it. These requests do nothing while no stream has been set. The
 * window-size listener is passed to each stream during setup. It is called again on a video format
 * change with the width and height of the stream's window.
 */
package ru.mivitra.calllib.sip.callcontrol

import android.view.Surface

import ru.mivitra.calllib.sip.mediastreams.CallVideoStream

/**
 * Простейшая реализация контроллера видеопотока звонка
 * @property videoWindowListener передает размеры окна видео в пикселях
 * <pre>
 *     fun (int width, int height)
 * </pre>
 */
class DefaultVideoCallProcessor(
    private val videoWindowListener: ((width: Int, height: Int) -> Unit)? = null
) : VideoCallProcessor {

    private var callVideoStream: CallVideoStream? = null

    override fun setVideoStream(stream: CallVideoStream) {
        stream.setupStream(videoWindowListener)
        callVideoStream = stream
    }

    /**
     * With no stream set, the front camera is reported.
     */
    override val isFrontCamera: Boolean
        get() = callVideoStream?.isFrontCamera ?: true

    override fun toggleCamera() = callVideoStream?.toggleCamera() ?: Unit

    override fun startFeed(surface: Surface) = callVideoStream?.startFeed(surface) ?: Unit

    override fun startPreview(surface: Surface) = callVideoStream?.startPreview(surface) ?: Unit

    override fun stopFeed() = callVideoStream?.stopFeed() ?: Unit

    override fun stopPreview() = callVideoStream?.stopPreview() ?: Unit

    /**
     * The listener runs only when the stream, its video window, the window info and its size are
     * all non-null; otherwise the call returns Unit.
     */
    override fun onChangeVideoFormat() = callVideoStream?.videoWindow?.info?.size?.let {
        videoWindowListener?.invoke(it.w.toInt(), it.h.toInt())
    } ?: Unit

    override fun stopVideoStream() = callVideoStream?.stopVideoStream() ?: Unit

    override fun startVideoStream() = callVideoStream?.startVideoStream() ?: Unit

}
