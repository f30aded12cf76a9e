/*
 * Connects a SurfaceView's holder to a pjsua2 VideoWindow and reuses the holder's own Surface
 * rather than building a new one. The window is attached when setVideoWindow runs and again on
 * every surfaceChanged. surfaceDestroyed passes null so that the window lets go of the surface.
 * While the handler is inactive, either before setVideoWindow or after resetVideoWindow, these
 * calls do nothing.
 */
package ru.torronor.torronor.megafon.calls.utils

import android.util.Log
import android.view.SurfaceHolder
import java.lang.ref.WeakReference
import org.pjsip.pjsua2.VideoWindow
import org.pjsip.pjsua2.VideoWindowHandle

class VideoSurfaceHandler : SurfaceHolder.Callback {
    private var videoWindow: WeakReference<VideoWindow>? = null
    /**
     * Must be assigned before setVideoWindow, which reads it; otherwise Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var holder: SurfaceHolder
    private var active = false

    fun setVideoWindow(vw: VideoWindow) {
        videoWindow = WeakReference(vw)
        active = true
        setSurfaceHolder(holder)
    }

    private fun setSurfaceHolder(holder: SurfaceHolder?) {
        if (!this.active) return
        try {
            Log.e("TAG", "setSurfaceHolder: ", )
            val wnd = VideoWindowHandle()
            wnd.handle.setWindow(if (holder != null) holder.surface else null)
            val videoWin = videoWindow
            if (videoWin != null) {
                val win = videoWin.get()
                if (win != null) {
                    win.setWindow(wnd)
                }
            }
        } catch (e: java.lang.Exception) {
            println(e)
        }
    }

    /**
     * Left empty because Android calls surfaceChanged at least once after surfaceCreated, and that
     * call attaches the surface.
     */
    override fun surfaceCreated(holder: SurfaceHolder) {
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, w: Int, h: Int) {
        setSurfaceHolder(holder)
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        try {
            setSurfaceHolder(null)
        } catch (e: java.lang.Exception) {
            println(e)
        }
    }

    fun resetVideoWindow() {
        active = false
        videoWindow = null
    }
}
